/*
 * Takes the home screen from the refresh view's context and reloads brand shops of type "0" from
 * the start, passing the view so the refresh can be ended.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * Pulling the brand list down reloads its first page; ShopListByTypeCallback ends the refresh.
 */
public class BrandRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {
	public BrandRefreshListener(HomeShopActivity.MainPagerAdapter adapter) {
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		((HomeShopActivity) view.getContext()).loadShopListByType("0", "", "", view, false);
	}
}
