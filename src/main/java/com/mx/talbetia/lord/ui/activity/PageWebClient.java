package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebViewClient;

// PLACEHOLDER: compiles only; its issue fills it.
public class PageWebClient extends WebViewClient {
	public PageWebClient(HtmlActivity a) {
	}
}
