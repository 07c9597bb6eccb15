/*
 * Reply handler for adding goods to favourites from GoodsDetailsActivity; it only reports the
 * outcome and changes no screen state.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.store12769.R;

import callback.RequestCallback;

/**
 * Answers the AFAV request with a toast: added, or the server's message.
 */
public class FavoriteCallback implements RequestCallback {
	private final GoodsDetailsActivity a;

	public FavoriteCallback(GoodsDetailsActivity a) {
		this.a = a;
	}

	@Override
	public void onSuccess(Object result) {
		Toast.makeText(a, a.getString(R.string.collect_success), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		// The message is shown exactly as passed in.
		Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
	}
}
