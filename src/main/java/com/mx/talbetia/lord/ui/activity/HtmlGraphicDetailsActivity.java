/*
 * Shows a product's picture-and-text details page in a WebView, with the address built from the
 * "uid" and "id" extras. The on-screen return button and the hardware back key both step back
 * through page history first, and close the screen only when none is left.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.ViewUtil;
import com.mx.store12769.R;

import http.HttpConfig;

public class HtmlGraphicDetailsActivity extends Activity implements View.OnClickListener{
	private RelativeLayout leftReturnBtn;
	private TextView titleView;
	private TextView titleName;
	@SuppressWarnings("unused")
	private String shopUid;
	private String goodsId;
	private WebView webView;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.html_graphic_details);
        
        // A missing or empty extra leaves the field null, and Java string concatenation then puts
        // the text "null" into the URL.
        if(getIntent().getStringExtra("uid") != null && !getIntent().getStringExtra("uid").equals("")){
        	shopUid = getIntent().getStringExtra("uid");
        }
        
        if(getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")){
        	goodsId = getIntent().getStringExtra("id");
        }
        
        leftReturnBtn = (RelativeLayout) findViewById(R.id.left_return_btn);
		leftReturnBtn.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.the_title);
		titleView.setVisibility(View.GONE);
		titleName = (TextView) findViewById(R.id.title_name);
		titleName.setVisibility(View.VISIBLE);
		// The page heading uses title_name, while the_title stays hidden.
		titleName.setText(getResources().getString(R.string.graphic_details));
		leftReturnBtn.setOnClickListener(this);
        
        webView = (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Example: uid "7" and id "42" load baseUrl + "7/id/42".
        webView.loadUrl(HttpConfig.baseUrl+shopUid+"/id/"+goodsId);
        webView.setWebViewClient(new DetailsWebClient(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_return_btn:
			ViewUtil.scaleView(leftReturnBtn,0.75f);
			// Same rule as the back key: history first, then finish.
			if (webView.canGoBack()) {
	          webView.goBack();
	        } else {
	          finish();
	        }
			break;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back goes through web history before finishing. Other keys get their normal handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (webView.canGoBack()) {
          webView.goBack();
          return true;
        } else {
          finish();
        }
      } else {
    	  return super.onKeyDown(keyCode, event);
      }
      return false;
    }
}
