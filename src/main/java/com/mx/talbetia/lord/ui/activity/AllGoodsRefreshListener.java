package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

// PLACEHOLDER: compiles only; its issue fills it.
public class AllGoodsRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	public AllGoodsRefreshListener(HomeStoreActivity.StorePagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
	}
}
