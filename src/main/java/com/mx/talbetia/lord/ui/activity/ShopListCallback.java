package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import task.ShopListTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class ShopListCallback implements RequestCallback {
	public ShopListCallback(HomeShopActivity a, ShopListTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
