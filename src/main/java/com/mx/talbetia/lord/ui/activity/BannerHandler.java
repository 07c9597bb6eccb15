package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;

// PLACEHOLDER: compiles only; its issue fills it.
public class BannerHandler extends Handler {
	public BannerHandler(HomeShopActivity a) {
	}
}
