/*
 * Pages the brand shop list. onScroll fires many times, so brandLoadEnabled is cleared before the
 * request to keep one page in flight, and the footer spinner is shown. The next page is requested
 * with type "0" after the last cached shop's uid.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import config.AppState;

/**
 * Reaching the end of the brand list asks for the page after the last shown shop, one page at a
 * time, until a page comes back empty.
 */
public class BrandListScrollListener implements AbsListView.OnScrollListener {
	private final HomeShopActivity a;

	public BrandListScrollListener(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Nothing is requested until the first page has filled AppState.brandShops.
		if (first + visible < total || !a.brandLoadEnabled || AppState.brandShops == null) {
			return;
		}
		a.brandLoadEnabled = false;
		a.brandLoadingLayout.setVisibility(View.VISIBLE);
		a.loadShopListByType("0", AppState.brandShops.get(AppState.brandShops.size() - 1).get("uid").toString(), "",
				null, true);
	}
}
