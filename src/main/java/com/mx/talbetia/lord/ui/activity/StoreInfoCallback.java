package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import android.content.Context;
import task.StoreInfoTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class StoreInfoCallback implements RequestCallback {
	public StoreInfoCallback(HomeStoreActivity a, StoreInfoTask task, String optMethod, Context context) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
