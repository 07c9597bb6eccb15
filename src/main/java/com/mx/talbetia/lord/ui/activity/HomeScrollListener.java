/*
 * Pages the new goods list on HomeStoreActivity as it scrolls.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import config.AppState;

/**
 * When the store home's footer comes into view, asks for the new goods after the last one shown,
 * unless a page is on its way or the last page came back empty.
 */
public class HomeScrollListener implements AbsListView.OnScrollListener {
	private final HomeStoreActivity a;

	public HomeScrollListener(HomeStoreActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// The last row must be on screen (first + visible == total) and the cache must hold an
		// item to take the last id from; newGoodsLoading and noGoodsText block repeats.
		if (first + visible == total && !a.newGoodsLoading && AppState.newGoodsCache != null && !AppState.newGoodsCache.isEmpty()
				&& a.noGoodsText.getVisibility() != View.VISIBLE) {
			// The flag is set before the request so further scroll events in the same pass skip.
			a.newGoodsLoading = true;
			a.loadingLayout.setVisibility(View.VISIBLE);
			a.loadRequest(a, AppState.newGoodsCache.get(AppState.newGoodsCache.size() - 1).get("id").toString(), "", "NEWGOOD", view, false);
		}
	}
}
