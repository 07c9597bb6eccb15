/*
 * Runs when a row of the category list on HomeShopActivity's category page is tapped, reading the
 * activity from the list's context.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped category is marked and its sub-categories are loaded; TypeTwoCallback then shows its
 * picture on the billboard.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	public CategoryItemClickListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeShopActivity a = (HomeShopActivity) parent.getContext();
		// selected is set before notifying so the adapter redraws the highlight on the newly
		// tapped row.
		a.categoryAdapter.selected = position;
		a.categoryAdapter.notifyDataSetChanged();
		a.loadCategoryDetail(false, a.categoryList.get(position).get("id").toString());
		// loadCategoryDetail empties the shown detail list in place.
		if (a.categoryDetailAdapter != null) {
			a.categoryDetailAdapter.notifyDataSetChanged();
		}
	}
}
