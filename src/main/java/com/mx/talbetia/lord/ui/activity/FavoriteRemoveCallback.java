package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;

// PLACEHOLDER: compiles only; its issue fills it.
public class FavoriteRemoveCallback implements RequestCallback {
	public FavoriteRemoveCallback(HomeStoreActivity a, String optMethod) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
