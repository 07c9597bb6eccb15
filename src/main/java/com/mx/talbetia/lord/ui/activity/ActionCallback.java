/*
 * Receives a page of goods for one of the two lists on the store screen and writes it into the
 * shared cache and the screen's adapter. The action name fixes which list, cache, footer text and
 * loading flag it touches. done runs on failure too: it clears that list's loading flag, hides its
 * footer spinner and ends the pull-to-refresh, so the scroll listeners can ask again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import adapter.GoodsListAdapter;
import callback.RequestCallback;
import config.AppState;
import model.DataMap;
import task.ActionTask;

/**
 * A page of NEWGOOD (the store home's list) or GLIST (the all-goods list). The first page or a
 * pull-to-refresh (populating) starts the list anew; a later page is appended. An empty page shows
 * the footer's no-goods text.
 */
public class ActionCallback implements RequestCallback {
	private final HomeStoreActivity a;
	private final boolean home, populating;

	public ActionCallback(HomeStoreActivity a, String action, Context context, ActionTask task, boolean populating) {
		this.a = a;
		this.home = action.equals("NEWGOOD");
		this.populating = populating;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) result;
		ArrayList<DataMap<String, Object>> cache = home ? AppState.newGoodsCache : AppState.allGoodsCache;
		// A null cache means nothing has been shown yet. The new adapter wraps the page list
		// itself, so the cache and the adapter share one list.
		if (cache == null || populating) {
			GoodsListAdapter adapter = new GoodsListAdapter(a, page);
			if (home) {
				AppState.newGoodsCache = page;
				a.homeAdapter = adapter;
				a.homeList.setAdapter(adapter);
			} else {
				AppState.allGoodsCache = page;
				a.allGoodsAdapter = adapter;
				a.allGoodsList.setAdapter(adapter);
			}
		} else {
			cache.addAll(page);
			(home ? a.homeAdapter : a.allGoodsAdapter).notifyDataSetChanged();
		}
		(home ? a.noGoodsText : a.allGoodsNoGoodsText).setVisibility(page.isEmpty() ? View.VISIBLE : View.GONE);
		done();
	}

	@Override
	public void onFailure(String message) {
		done();
	}

	private void done() {
		if (home) {
			a.newGoodsLoading = false;
			a.loadingLayout.setVisibility(View.GONE);
			a.homeRefresh.onHeaderRefreshComplete();
		} else {
			a.allGoodsLoading = false;
			a.allGoodsLoadingLayout.setVisibility(View.GONE);
			a.allGoodsRefresh.onHeaderRefreshComplete();
		}
	}
}
