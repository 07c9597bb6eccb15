/*
 * Handles pull-to-refresh on the home page, reading HomeShopActivity from the view's context.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * A pull on the home page reloads the first goods page; GoodsCallback ends the refresh.
 */
public class HomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	public HomeRefreshListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		HomeShopActivity a = (HomeShopActivity) view.getContext();
		// Hiding noGoodsText lets GoodsListScrollListener page again after an earlier empty page.
		a.noGoodsText.setVisibility(View.GONE);
		// An empty last id with false asks for the first page, which GoodsCallback uses to replace
		// the list.
		a.loadGoods("", "", "", view, false);
	}
}
