/*
 * Shows the page given by the "addressUrl" extra in a WebView with JavaScript enabled. Progress
 * goes through a chrome client and navigation through a web client, both given this activity. Back
 * walks the page history before closing. When the screen is finishing, the page is wiped, then the
 * view is detached from the layout and destroyed.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mx.store12769.R;

@SuppressWarnings("deprecation")
@SuppressLint("SetJavaScriptEnabled")
public class HtmlActivity extends Activity {
	ProgressBar progressBar;
    private WebView webView;
    private RelativeLayout root;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_layout);
		
		root = (RelativeLayout)findViewById(R.id.html_layout);
		progressBar = (ProgressBar)findViewById(R.id.my_progress);
		
		webView = (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("addressUrl"));
		webView.setWebViewClient(new PageWebClient(this));
		
	}
    
    @Override
    protected void onDestroy() {
    	if (webView != null) {
    		// The WebView is removed from its parent first, so the destroyed view no longer sits
    		// in the layout.
    		root.removeView(webView);
    		webView.destroy();
    	}
    	super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back steps through web history first. Other keys get their normal handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        } else {
          // With no history left, back finishes the screen, and the method returns false.
          finish();
        }
      } else {
        return super.onKeyDown(keyCode, event);
      }
      return false;
    }
  
  
  @Override
  protected void onPause() {
    // When the screen is leaving, history, form data and cache are cleared and the page blanked.
    // A pause that resumes keeps the page and its history.
    if (webView != null && isFinishing()) {
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
    }
    super.onPause();
  }
}
