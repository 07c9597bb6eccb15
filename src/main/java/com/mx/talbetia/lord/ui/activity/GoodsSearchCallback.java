/*
 * Reply handler for goods search in CommonGoodsListActivity, paired with ScrollListener: it clears
 * the searching flag and footer that ScrollListener sets.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import java.util.ArrayList;

import adapter.GoodsAdapter;
import callback.RequestCallback;
import config.AppState;
import model.DataMap;
import search.SearchTask;

/**
 * The HUNTGOOD reply: the first page becomes AppState.searchCache and the list's adapter, later
 * pages are appended to it. An empty page shows the "no goods" state.
 */
public class GoodsSearchCallback implements RequestCallback {
	private final CommonGoodsListActivity a;

	public GoodsSearchCallback(CommonGoodsListActivity a, SearchTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) result;
		a.searching = false;
		a.loadingLayout.setVisibility(View.GONE);
		// ScrollListener clears firstPage before asking for a next page, so only the initial
		// search replaces the cache and adapter.
		if (a.firstPage) {
			AppState.searchCache = page;
			a.adapter = new GoodsAdapter(a, AppState.searchCache);
			a.goodsListView.setAdapter(a.adapter);
		} else {
			AppState.searchCache.addAll(page);
			a.adapter.notifyDataSetChanged();
		}
		// noGoodsText is what ScrollListener checks to stop paging; the noGoodsButton appears only
		// when the first search found nothing.
		if (page.isEmpty()) {
			a.noGoodsText.setVisibility(View.VISIBLE);
			if (a.firstPage) {
				a.noGoodsButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(String message) {
		a.searching = false;
		a.loadingLayout.setVisibility(View.GONE);
	}
}
