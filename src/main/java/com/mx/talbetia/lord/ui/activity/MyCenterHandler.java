package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;

// PLACEHOLDER: compiles only; its issue fills it.
public class MyCenterHandler extends Handler {
	public MyCenterHandler(HomeShopActivity a) {
	}
}
