/*
 * Pages the home goods list in HomeShopActivity as it scrolls.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import config.AppState;

/**
 * When the goods list shows its last row, asks for the page after the last shown goods, unless a
 * page is loading (footer shown) or an empty page said there are no more.
 */
public class GoodsListScrollListener implements AbsListView.OnScrollListener {
	private final HomeShopActivity a;

	public GoodsListScrollListener(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// first + visible < total means the last row is still off screen, e.g. first 10, visible
		// 5, total 16 returns. The visible footer serves as the in-flight flag that GoodsCallback
		// clears.
		if (first + visible < total || AppState.goodsList == null || AppState.goodsList.size() == 0
				|| a.loadingLayout.getVisibility() == View.VISIBLE
				|| a.noGoodsText.getVisibility() == View.VISIBLE) {
			return;
		}
		// Showing the footer before the request blocks repeat requests from the scroll events that
		// follow.
		a.loadingLayout.setVisibility(View.VISIBLE);
		String lastId = AppState.goodsList.get(AppState.goodsList.size() - 1).get("id").toString();
		// true marks a single-page request, so GoodsCallback appends instead of replacing.
		a.loadGoods(lastId, "", "", null, true);
	}
}
