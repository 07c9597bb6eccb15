/*
 * Consumes a goods page reply for HomeShopActivity and writes it into the shared
 * AppState.goodsList, the list whose last id GoodsListScrollListener sends for the next page.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import java.util.ArrayList;

import adapter.GoodsAdapter;
import callback.RequestCallback;
import config.AppState;
import malltask.GoodsTask;
import model.DataMap;

/**
 * The GOODS reply fills the home goods list: a single-page request (the scroll listener's) appends
 * its page, any other starts the list afresh. An empty page means there are no more goods.
 */
public class GoodsCallback implements RequestCallback {
	private final HomeShopActivity a;
	private final GoodsTask task;

	public GoodsCallback(HomeShopActivity a, GoodsTask task) {
		this.a = a;
		this.task = task;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) result;
		// The adapter built in the else branch wraps the same list object as AppState.goodsList,
		// so appending to it and notifying is enough to show the new rows.
		if (task.single) {
			AppState.goodsList.addAll(page);
			a.goodsAdapter.notifyDataSetChanged();
		} else {
			AppState.goodsList = page;
			a.goodsAdapter = new GoodsAdapter(a, page);
			a.goodsListView.setAdapter(a.goodsAdapter);
		}
		// noGoodsText visible is also what GoodsListScrollListener checks to stop asking for
		// pages.
		a.noGoodsText.setVisibility(page.size() == 0 ? View.VISIBLE : View.GONE);
		// Calls onFailure so a success also hides the footer and ends the pull refresh.
		onFailure(null);
	}

	/** Ends the footer's loading and any pull-to-refresh, whatever the outcome. */
	@Override
	public void onFailure(String message) {
		a.loadingLayout.setVisibility(View.GONE);
		a.homePullToRefresh.onHeaderRefreshComplete();
	}
}
