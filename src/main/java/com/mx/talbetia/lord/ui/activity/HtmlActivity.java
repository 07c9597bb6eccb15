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

/**
 * Shows the page from the "addressUrl" extra in a WebView with JavaScript enabled.
 */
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
    		// Removed from the layout before destroy(), so no destroyed view stays attached.
    		root.removeView(webView);
    		webView.destroy();
    	}
    	super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back steps through web history first. Any other key closes the screen and returns false.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        } else {
          finish();
        }
      } else {
        finish();
      }
      return false;
    }
  
  
  @Override
  protected void onPause() {
    // On every pause, history, form data and cache are cleared and the page blanked. After
    // resuming, the view shows about:blank with no history.
    if (webView != null) {
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
    }
    super.onPause();
  }
}
