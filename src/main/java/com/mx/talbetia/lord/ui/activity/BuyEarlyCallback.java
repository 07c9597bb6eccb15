package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import task.BuyEarlyTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class BuyEarlyCallback implements RequestCallback {
	public BuyEarlyCallback(HomeShopActivity a, BuyEarlyTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
