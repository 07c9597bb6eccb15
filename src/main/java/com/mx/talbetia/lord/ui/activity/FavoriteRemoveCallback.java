package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;

/**
 * The store was unfollowed: the store info is loaded again so the follow button shows it.
 */
public class FavoriteRemoveCallback implements RequestCallback {
	private final HomeStoreActivity a;
	private final String optMethod;

	public FavoriteRemoveCallback(HomeStoreActivity a, String optMethod) {
		this.a = a;
		this.optMethod = optMethod;
	}

	@Override
	public void onSuccess(Object result) {
		a.loadStoreInfo(a, null, true, optMethod);
	}

	@Override
	public void onFailure(String message) {
		a.homeLoading = false;
	}
}
