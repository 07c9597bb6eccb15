/*
 * Fills the early-bird block on the home screen from the first BUYEARLY offer: its picture,
 * description, price and discount price. It then hands the offer's end time to startEarlyHandler
 * as message 0, which starts the countdown.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import callback.RequestCallback;
import config.AppState;
import model.DataMap;
import task.BuyEarlyTask;

/**
 * The BUYEARLY reply becomes AppState.buyEarlyList; its first offer fills the early-bird block and
 * starts the countdown.
 */
public class BuyEarlyCallback implements RequestCallback {
	private final HomeShopActivity a;

	public BuyEarlyCallback(HomeShopActivity a, BuyEarlyTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		AppState.buyEarlyList = (ArrayList<DataMap<String, Object>>) result;
		// An empty list leaves the block as it was, and a failed request does too, since onFailure
		// does nothing.
		if (AppState.buyEarlyList.size() == 0) {
			return;
		}
		DataMap<String, Object> offer = AppState.buyEarlyList.get(0);
		ViewUtil.loadImage(String.valueOf(offer.get("picture")), a.startEarlyLog, ImageView.ScaleType.CENTER_CROP);
		a.startEarlyDescribe.setText(String.valueOf(offer.get("describe")));
		String currency = a.getString(R.string.currency_symbol);
		a.startEarlyOriginalPrice.setText(currency + offer.get("price"));
		a.startEarlyDiscountPrice.setText(currency + offer.get("dprice"));
		// The end time travels as a Long in the message's obj.
		a.startEarlyHandler.obtainMessage(0, Long.valueOf(offer.get("endtime").toString())).sendToTarget();
	}

	@Override
	public void onFailure(String message) {
	}
}
