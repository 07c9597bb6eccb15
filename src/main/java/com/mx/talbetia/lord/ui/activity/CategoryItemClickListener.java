package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

// PLACEHOLDER: compiles only; its issue fills it.
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	public CategoryItemClickListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
