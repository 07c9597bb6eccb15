package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import carttask.ShoppingCartTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class ShoppingCartCallback implements RequestCallback {
	public ShoppingCartCallback(HomeShopActivity a, ShoppingCartTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
