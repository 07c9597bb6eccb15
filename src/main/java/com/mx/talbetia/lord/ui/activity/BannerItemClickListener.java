package com.mx.talbetia.lord.ui.activity;

import android.view.View;

// PLACEHOLDER: compiles only; its issue fills it.
public class BannerItemClickListener implements View.OnClickListener {
	public BannerItemClickListener(HomeShopActivity.BannerAdapter adapter, int position) {
	}

	@Override
	public void onClick(View v) {
	}
}
