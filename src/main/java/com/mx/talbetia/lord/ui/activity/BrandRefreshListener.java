package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

// PLACEHOLDER: compiles only; its issue fills it.
public class BrandRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	public BrandRefreshListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
	}
}
