package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import task.TypeTwoTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class TypeTwoCallback implements RequestCallback {
	public TypeTwoCallback(HomeShopActivity a, TypeTwoTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
