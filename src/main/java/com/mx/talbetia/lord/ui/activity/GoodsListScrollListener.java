package com.mx.talbetia.lord.ui.activity;

import android.widget.AbsListView;

// PLACEHOLDER: compiles only; its issue fills it.
public class GoodsListScrollListener implements AbsListView.OnScrollListener {
	public GoodsListScrollListener(HomeShopActivity a) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
