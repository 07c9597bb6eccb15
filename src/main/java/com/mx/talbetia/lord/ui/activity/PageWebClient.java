/*
 * Keeps every link tapped in HtmlActivity inside the same WebView; returning true tells the
 * platform the URL is handled here.
 */
package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open in the same view, so back steps through them.
 */
public class PageWebClient extends WebViewClient {
	public PageWebClient(HtmlActivity a) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
