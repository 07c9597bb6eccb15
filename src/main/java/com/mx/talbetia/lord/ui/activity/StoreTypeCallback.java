/*
 * Stores the category reply on HomeStoreActivity and hands it to fillCategoryGallery. The loading
 * flag is cleared whichever way the request ends.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;

import java.util.ArrayList;

import callback.RequestCallback;
import model.DataMap;
import task.StoreTypeTask;

/**
 * The STORETYPE reply becomes storeTypeList and fills the category gallery.
 */
public class StoreTypeCallback implements RequestCallback {
	private final HomeStoreActivity a;
	private final Context context;

	public StoreTypeCallback(HomeStoreActivity a, StoreTypeTask task, Context context) {
		this.a = a;
		this.context = context;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		// Reset first, so a later category request is not blocked even if filling the gallery
		// throws.
		a.storeTypeLoading = false;
		a.storeTypeList = (ArrayList<DataMap<String, Object>>) result;
		// The context used is the one given at construction, not the activity field.
		a.fillCategoryGallery(context, a.storeTypeList, a.categoryGallery);
	}

	@Override
	public void onFailure(String message) {
		a.storeTypeLoading = false;
	}
}
