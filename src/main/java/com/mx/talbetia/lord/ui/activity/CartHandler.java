/*
 * Keeps cartSelectedIds in step with the marks that CartAdapter reports through this handler.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Carries the cart adapter's mark changes to the page: what 1 adds the row's cart id (obj) to
 * cartSelectedIds, 0 takes it out.
 */
public class CartHandler extends Handler {
	private final HomeShopActivity a;

	public CartHandler(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			a.cartSelectedIds.add((String) msg.obj);
		} else {
			// Removing an id that is not in the collection changes nothing.
			a.cartSelectedIds.remove(msg.obj);
		}
	}
}
