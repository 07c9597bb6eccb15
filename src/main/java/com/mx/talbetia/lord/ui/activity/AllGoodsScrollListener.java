/*
 * Drives paging of the all-goods list from scroll events. It shares allGoodsLoading with
 * ActionCallback, which clears the flag when the page lands.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import config.AppState;

/**
 * When the all-goods footer comes into view, asks for the goods after the last one shown, unless
 * a page is on its way or the last page came back empty.
 */
public class AllGoodsScrollListener implements AbsListView.OnScrollListener {
	private final HomeStoreActivity a;

	public AllGoodsScrollListener(HomeStoreActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// The sum equals total once the last row is on screen; for example, 5 rows from row 10
		// visible out of 15. Because onScroll fires many times, the loading flag keeps further
		// requests back until the page arrives.
		if (first + visible == total && !a.allGoodsLoading && AppState.allGoodsCache != null && !AppState.allGoodsCache.isEmpty()
				&& a.allGoodsNoGoodsText.getVisibility() != View.VISIBLE) {
			a.allGoodsLoading = true;
			a.allGoodsLoadingLayout.setVisibility(View.VISIBLE);
			a.loadRequest(a, AppState.allGoodsCache.get(AppState.allGoodsCache.size() - 1).get("id").toString(), "", "GLIST", view, false);
		}
	}
}
