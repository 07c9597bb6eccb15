package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import malltask.GoodsTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class GoodsCallback implements RequestCallback {
	public GoodsCallback(HomeShopActivity a, GoodsTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
