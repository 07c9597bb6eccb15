package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

// PLACEHOLDER: compiles only; its issue fills it.
public class HomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	public HomeRefreshListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
	}
}
