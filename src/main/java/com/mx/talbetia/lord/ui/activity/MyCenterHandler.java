/*
 * Handler on HomeShopActivity that resets my centre and the cart to the guest view on any message,
 * whatever its what or content.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mx.store12769.R;

/**
 * Told by the settings popup that the user logged out: my centre and the cart go back to what a
 * guest sees.
 */
public class MyCenterHandler extends Handler {
	private final HomeShopActivity a;

	public MyCenterHandler(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void handleMessage(Message msg) {
		a.myCenterEditorButton.setText(R.string.the_login);
		a.myAccountNum.setText(R.string.tourists);
		a.myHeadImage.setImageResource(R.drawable.head);
		// With no user the cart shows only its empty layout; the editor bar and list are hidden.
		a.cartEditorLayout.setVisibility(View.GONE);
		a.cartListView.setVisibility(View.GONE);
		a.cartEmptyLayout.setVisibility(View.VISIBLE);
	}
}
