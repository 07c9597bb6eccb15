package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;

// PLACEHOLDER: compiles only; its issue fills it.
public class StartEarlyHandler extends Handler {
	public StartEarlyHandler(HomeShopActivity a) {
	}
}
