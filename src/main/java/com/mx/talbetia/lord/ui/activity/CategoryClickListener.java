/*
 * Handles a tap on one category cell of the store page: the tapped view shrinks to 95% as
 * feedback, then ActivityLauncher gets the position, the list and the "HOMESTORE" tag and opens
 * ProductListActivity for that category.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import com.mx.talbetia.lord.ui.view.ActivityLauncher;
import com.mx.talbetia.lord.ui.view.ViewUtil;

import java.util.ArrayList;

import model.DataMap;

/**
 * A store category of the gallery: opens ProductListActivity with its "id".
 */
public class CategoryClickListener implements View.OnClickListener {
	private final HomeStoreActivity a;
	private final ArrayList<DataMap<String, Object>> items;
	private final int index;
	private final View view;

	public CategoryClickListener(HomeStoreActivity a, ArrayList<DataMap<String, Object>> items, int index, View view, Context context) {
		this.a = a;
		this.items = items;
		this.index = index;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ViewUtil.scaleView(view, 0.95f);
		ActivityLauncher.launch(index, a, ProductListActivity.class, "HOMESTORE", items);
	}
}
