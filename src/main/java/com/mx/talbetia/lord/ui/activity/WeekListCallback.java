/*
 * Fills HomeStoreActivity's three fixed recommendation cells from the weekly list reply. Each cell
 * is made of an image, a description, a price and a layout. Those views are grouped into parallel
 * arrays and handed with the index to bindGoodsItem. The loading flag is cleared on success and on
 * failure.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import callback.RequestCallback;
import model.DataMap;
import task.WeekListTask;

/**
 * The WEEK reply becomes weekList and fills the three recommended cells, as many as arrived.
 */
public class WeekListCallback implements RequestCallback {
	private final HomeStoreActivity a;
	private final Context context;

	public WeekListCallback(HomeStoreActivity a, WeekListTask task, Context context) {
		this.a = a;
		this.context = context;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.weekLoading = false;
		a.weekList = (ArrayList<DataMap<String, Object>>) result;
		// Index i of all four arrays must name the same cell; a fourth cell would need an entry in
		// each.
		ImageView[] images = { a.recommendGoodsImage, a.recommendGoodsImage2, a.recommendGoodsImage3 };
		TextView[] contents = { a.recommendGoodsContent, a.recommendGoodsContent2, a.recommendGoodsContent3 };
		TextView[] prices = { a.recommendGoodsPrice, a.recommendGoodsPrice2, a.recommendGoodsPrice3 };
		RelativeLayout[] layouts = { a.recommendGoodsLayout, a.recommendGoodsLayout2, a.recommendGoodsLayout3 };
		// At most three rows are used. A two-row reply fills cells 0 and 1 and leaves the third as
		// it was; rows past the third are ignored.
		for (int i = 0; i < Math.min(3, a.weekList.size()); i++) {
			a.bindGoodsItem(context, i, images[i], contents[i], prices[i], layouts[i], a.weekList);
		}
	}

	@Override
	public void onFailure(String message) {
		a.weekLoading = false;
	}
}
