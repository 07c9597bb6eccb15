package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;

// PLACEHOLDER: compiles only; its issue fills it.
public class FavoriteCallback implements RequestCallback {
	public FavoriteCallback(GoodsDetailsActivity a) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
