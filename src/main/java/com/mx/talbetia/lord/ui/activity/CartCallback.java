/*
 * Stores the cart count the server returns and tells the user whether adding to the cart worked.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;

import callback.RequestCallback;
import model.DataMap;

/**
 * Answers the ADDCAR request with a toast. The reply's cart count is stored under the account
 * string, where the main screen's cart tab reads it.
 */
public class CartCallback implements RequestCallback {
	private final GoodsDetailsActivity a;

	public CartCallback(GoodsDetailsActivity a) {
		this.a = a;
	}

	@Override
	public void onSuccess(Object result) {
		SharedPreferences preferences = PreferenceHelper.getInstance().getPreferences();
		int count = Integer.parseInt(((DataMap<?, ?>) result).get("count").toString());
		// The key is whatever "phone_account" holds, so each account keeps its own count.
		preferences.edit().putInt(preferences.getString("phone_account", ""), count).apply();
		Toast.makeText(a, a.getString(R.string.add_cart_success), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
	}
}
