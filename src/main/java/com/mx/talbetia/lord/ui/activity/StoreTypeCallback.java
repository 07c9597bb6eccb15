package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import android.content.Context;
import task.StoreTypeTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class StoreTypeCallback implements RequestCallback {
	public StoreTypeCallback(HomeStoreActivity a, StoreTypeTask task, Context context) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
