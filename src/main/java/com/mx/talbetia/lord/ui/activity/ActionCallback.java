package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import android.content.Context;
import task.ActionTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class ActionCallback implements RequestCallback {
	public ActionCallback(HomeStoreActivity a, String action, Context context, ActionTask task, boolean populating) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
