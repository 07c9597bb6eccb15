/*
 * Keeps every link tapped on the goods details page inside the same WebView; returning true tells
 * the platform the URL is handled here.
 */
package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links open in the same view, so back steps through them.
 */
public class DetailsWebClient extends WebViewClient {
	public DetailsWebClient(HtmlGraphicDetailsActivity a) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
