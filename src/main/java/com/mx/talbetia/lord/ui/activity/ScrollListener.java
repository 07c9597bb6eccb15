package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import model.DataMap;

/**
 * Asks for the next goods page, after the last shown goods' id, when the list comes to rest at its
 * end and no search is running. Shop results have no goods adapter, so they never page.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
	private final CommonGoodsListActivity a;

	public ScrollListener(CommonGoodsListActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !a.searching && a.adapter != null && a.adapter.getCount() != 0) {
			String lastId = ((DataMap<?, ?>) a.adapter.getItem(a.adapter.getCount() - 1)).get("id").toString();
			a.searching = true;
			a.firstPage = false;
			a.loadingLayout.setVisibility(View.VISIBLE);
			a.searchGoods(lastId, a.keyword, "", "", view);
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
