package com.mx.talbetia.lord.ui.activity;

import android.widget.AbsListView;

// PLACEHOLDER: compiles only; its issue fills it.
public class BrandListScrollListener implements AbsListView.OnScrollListener {
	public BrandListScrollListener(HomeShopActivity a) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
