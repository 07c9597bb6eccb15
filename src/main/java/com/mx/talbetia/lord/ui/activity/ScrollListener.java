package com.mx.talbetia.lord.ui.activity;

import android.widget.AbsListView;

// PLACEHOLDER: compiles only; its issue fills it.
public class ScrollListener implements AbsListView.OnScrollListener {
	public ScrollListener(CommonGoodsListActivity a) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
