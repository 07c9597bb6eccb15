package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import search.SearchTask;

// PLACEHOLDER: compiles only; its issue fills it.
public class GoodsSearchCallback implements RequestCallback {
	public GoodsSearchCallback(CommonGoodsListActivity a, SearchTask task) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
