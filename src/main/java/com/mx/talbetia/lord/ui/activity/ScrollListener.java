/*
 * Pages search results in CommonGoodsListActivity together with GoodsSearchCallback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import model.DataMap;

/**
 * When the list shows its last row, asks for the next goods page after the last shown goods' id,
 * unless a search is running or an empty page said there are no more. Shop results have no goods
 * adapter, so they never page.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
	private final CommonGoodsListActivity a;

	public ScrollListener(CommonGoodsListActivity a) {
		this.a = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		if (first + visible < total || a.searching || a.adapter == null || a.adapter.getCount() == 0
				|| a.noGoodsText.getVisibility() == View.VISIBLE) {
			return;
		}
		// The last id comes from the adapter's last item, e.g. item 19 when 20 rows are shown.
		String lastId = ((DataMap<?, ?>) a.adapter.getItem(a.adapter.getCount() - 1)).get("id").toString();
		// searching, firstPage and the footer are set before the request: searching blocks
		// repeats, firstPage false makes GoodsSearchCallback append, and that callback clears
		// searching and the footer.
		a.searching = true;
		a.firstPage = false;
		a.loadingLayout.setVisibility(View.VISIBLE);
		a.searchGoods(lastId, a.keyword, "", "", view);
	}
}
