/*
 * Reply handler for shop search in CommonGoodsListActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.ArrayList;

import adapter.BrandShopAdapter;
import callback.RequestCallback;
import model.DataMap;
import search.SearchTask;

/**
 * The SHOP reply: the matching shops fill the list, each row opening its store.
 */
public class ShopSearchCallback implements RequestCallback {
	private final CommonGoodsListActivity a;

	public ShopSearchCallback(CommonGoodsListActivity a, SearchTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.searching = false;
		// The list gets a new BrandShopAdapter rather than a.adapter, so ScrollListener's goods
		// paging does not work on it.
		a.goodsListView.setAdapter(new BrandShopAdapter(a, (ArrayList<DataMap<String, Object>>) result));
	}

	@Override
	public void onFailure(String message) {
		// searching is cleared on failure too, so ScrollListener's check does not stay blocked.
		a.searching = false;
	}
}
