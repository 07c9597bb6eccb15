package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import task.MallTypeTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class MallTypeCallback implements RequestCallback {
	public MallTypeCallback(HomeShopActivity a, MallTypeTask task, String action) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
