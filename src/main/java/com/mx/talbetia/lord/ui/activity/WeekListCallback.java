package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import android.content.Context;
import task.WeekListTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class WeekListCallback implements RequestCallback {
	public WeekListCallback(HomeStoreActivity a, WeekListTask task, Context context) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
