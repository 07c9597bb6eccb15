/*
 * Shows the second-level categories of the category marked in HomeShopActivity's category adapter.
 * A new adapter is bound over the reply list, and the billboard loads that category's picture.
 * Failure changes nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import adapter.CategoryDetailAdapter;
import callback.RequestCallback;
import model.DataMap;
import task.TypeTwoTask;

/**
 * The TYPETWO reply becomes categoryDetailList, shown under the billboard, which shows the marked
 * category's "pic".
 */
public class TypeTwoCallback implements RequestCallback {
	private final HomeShopActivity a;

	public TypeTwoCallback(HomeShopActivity a, TypeTwoTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.categoryDetailList = (ArrayList<DataMap<String, Object>>) result;
		// A fresh adapter each time, so the list view always reflects the latest reply rather than
		// a mutated old list.
		a.categoryDetailAdapter = new CategoryDetailAdapter(a, a.categoryDetailList);
		a.categoryDetailListView.setAdapter(a.categoryDetailAdapter);
		// The picture is read from categoryList at categoryAdapter.selected when the reply lands,
		// so that index must still be in range then.
		ViewUtil.loadImage(String.valueOf(a.categoryList.get(a.categoryAdapter.selected).get("pic")),
				a.categoryBillboardPic, ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onFailure(String message) {
	}
}
