package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import goods.GoodsInfoTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class GoodsInfoCallback implements RequestCallback {
	public GoodsInfoCallback(GoodsDetailsActivity a, GoodsInfoTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
