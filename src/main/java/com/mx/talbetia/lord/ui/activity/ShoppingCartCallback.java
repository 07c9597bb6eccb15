/*
 * Runs on the UI thread when HttpTask hands over a successful cart reply, and rebuilds
 * HomeShopActivity's cart page from it. It replaces the shared cart list and saves its row count.
 * It then resets edit mode and the marks, binds a fresh adapter and picks the list or the empty
 * layout. A failed request leaves the page exactly as it was.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;

import java.util.ArrayList;

import adapter.CartAdapter;
import callback.RequestCallback;
import carttask.ShoppingCartTask;
import config.AppState;
import model.DataMap;

/**
 * The SHOPPINGCAR reply becomes AppState.cartList in a new CartAdapter, out of edit mode and with
 * no marks, or the empty-cart layout when it has no rows. The row count is stored under the
 * account string, where the cart tab's icon reads it.
 */
public class ShoppingCartCallback implements RequestCallback {
	private final HomeShopActivity a;

	/**
	 * Only the activity is kept; the task argument is not stored.
	 */
	public ShoppingCartCallback(HomeShopActivity a, ShoppingCartTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		AppState.cartList = (ArrayList<DataMap<String, Object>>) result;
		int size = AppState.cartList.size();
		SharedPreferences preferences = PreferenceHelper.getInstance().getPreferences();
		// The key is whatever "phone_account" holds, so a test logged in as 13800000000 with two
		// rows reads getInt("13800000000") == 2; with no stored account the count goes under the
		// key "".
		preferences.edit().putInt(preferences.getString("phone_account", ""), size).apply();
		// Marks are keyed by row position, so marks from the old list would land on other rows of
		// the new one. cartStates must already be a map here, since clear() is called on it.
		AppState.cartStates.clear();
		a.cartSelectedIds.clear();
		a.cartEditorText.setText(R.string.edit);
		a.cartAdapter = new CartAdapter(a, AppState.cartList, a.cartHandler);
		a.cartListView.setAdapter(a.cartAdapter);
		// Three visibilities follow one test on size: for 0 rows the editor and list go and the
		// empty layout shows; for any other count it is the reverse.
		a.cartEditorLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
		a.cartListView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
		a.cartEmptyLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String message) {
	}
}
