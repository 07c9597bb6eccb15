package com.mx.talbetia.lord.ui.activity;

import android.webkit.WebChromeClient;

// PLACEHOLDER: compiles only; its issue fills it.
public class ProgressChromeClient extends WebChromeClient {
	public ProgressChromeClient(HtmlActivity a) {
	}
}
