package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebViewClient;

// PLACEHOLDER: compiles only; its issue fills it.
public class DetailsWebClient extends WebViewClient {
	public DetailsWebClient(HtmlGraphicDetailsActivity a) {
	}
}
