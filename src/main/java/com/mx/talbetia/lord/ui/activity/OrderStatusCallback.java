package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import task.OrderStatusTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class OrderStatusCallback implements RequestCallback {
	public OrderStatusCallback(HomeShopActivity a, OrderStatusTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
