/*
 * Toggles the cart page between viewing and editing. Leaving edit mode with marks set sends DELCAR
 * with the marked ids, and either outcome reloads the cart so the list matches the server.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.JsonUtil;

import java.util.HashMap;

import callback.RequestCallback;
import carttask.ShoppingCartTask;
import config.AppConfig;
import config.AppState;

/**
 * The cart's editor button switches edit mode. Leaving it with rows marked removes them from the
 * cart on the server (DELCAR); when that returns the cart reloads.
 */
public class CartEditClickListener implements View.OnClickListener {
	private final HomeShopActivity a;

	public CartEditClickListener(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void onClick(View v) {
		// No cart has arrived yet.
		if (a.cartAdapter == null) {
			return;
		}
		a.cartAdapter.editing = !a.cartAdapter.editing;
		a.cartEditorText.setText(a.cartAdapter.editing ? R.string.done : R.string.edit);
		a.cartAdapter.notifyDataSetChanged();
		// Entering edit mode, or leaving it with nothing marked, only redraws the rows.
		if (a.cartAdapter.editing || a.cartSelectedIds.isEmpty()) {
			return;
		}
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppState.userInfo.get("token"));
		// Example: marked ids 5 and 9 are sent as "5,9", in the order cartSelectedIds gives.
		param.put("ids", TextUtils.join(",", a.cartSelectedIds));
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("request", "DELCAR");
		maps.put("param", param);
		new ShoppingCartTask("", a, a.cartListView, JsonUtil.toJson(maps)).execute(new RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				// The reload runs on failure too, so the rows show what the server kept.
				a.loadShoppingCart("", a.cartListView, false);
			}

			@Override
			public void onFailure(String message) {
				a.loadShoppingCart("", a.cartListView, false);
			}
		});
	}
}
