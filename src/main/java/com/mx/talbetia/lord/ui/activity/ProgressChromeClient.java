/*
 * WebChromeClient that drives HtmlActivity's progress bar.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The progress bar follows the page load and hides once it is done.
 */
public class ProgressChromeClient extends WebChromeClient {
	private final HtmlActivity a;

	public ProgressChromeClient(HtmlActivity a) {
		this.a = a;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		a.progressBar.setProgress(newProgress);
		// Progress runs 0 to 100; any value below 100 shows the bar again, e.g. when a new link
		// starts loading.
		a.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
	}
}
