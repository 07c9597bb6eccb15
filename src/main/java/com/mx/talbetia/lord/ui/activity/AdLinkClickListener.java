/*
 * Keeps the ad's link from construction and passes it as the "addressUrl" extra when it starts
 * HtmlActivity from HomeShopActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The ad overlay's link button opens the ad's link in HtmlActivity.
 */
public class AdLinkClickListener implements View.OnClickListener {
	private final HomeShopActivity a;
	private final String url;

	public AdLinkClickListener(HomeShopActivity a, String url) {
		this.a = a;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(a, HtmlActivity.class);
		intent.putExtra("addressUrl", url);
		a.startActivity(intent);
	}
}
