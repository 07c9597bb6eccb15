/*
 * Takes the store screen from the refresh view's context, which must be that activity or the cast
 * fails. It then marks the all-goods list as loading and calls loadRequest for GLIST with no last
 * id and true as the final flag.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * Pulling the all-goods list down reloads its first page in place of what it shows.
 */
public class AllGoodsRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	public AllGoodsRefreshListener(HomeStoreActivity.StorePagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		HomeStoreActivity a = (HomeStoreActivity) view.getContext();
		a.allGoodsLoading = true;
		a.loadRequest(a, "", "", "GLIST", view, true);
	}
}
