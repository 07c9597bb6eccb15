package com.mx.talbetia.lord.ui.activity;

import android.view.View;

// PLACEHOLDER: compiles only; its issue fills it.
public class CartEditClickListener implements View.OnClickListener {
	public CartEditClickListener(HomeShopActivity a) {
	}

	@Override
	public void onClick(View v) {
	}
}
