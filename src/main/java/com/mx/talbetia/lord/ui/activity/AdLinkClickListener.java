package com.mx.talbetia.lord.ui.activity;

import android.view.View;

// PLACEHOLDER: compiles only; its issue fills it.
public class AdLinkClickListener implements View.OnClickListener {
	public AdLinkClickListener(HomeShopActivity a, String url) {
	}

	@Override
	public void onClick(View v) {
	}
}
