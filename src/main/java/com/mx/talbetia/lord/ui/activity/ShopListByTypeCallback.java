/*
 * Reply handler for the brand shop list on HomeShopActivity. It writes AppState.brandShops,
 * brandAdapter and brandLoadEnabled, which the brand page reads for later pages, and every outcome
 * passes through done so the footer and the pull refresh always end.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import adapter.BrandShopAdapter;
import callback.RequestCallback;
import config.AppState;
import model.DataMap;
import task.ShopListTask;

/**
 * A brand shop page. A first page (single false: first visit or refresh) becomes
 * AppState.brandShops and fills the six recommended cells; a later page (single true) is appended.
 * An empty page ends the paging and shows "no more".
 */
public class ShopListByTypeCallback implements RequestCallback {
	private final HomeShopActivity a;
	private final ShopListTask task;

	public ShopListByTypeCallback(HomeShopActivity a, ShopListTask task) {
		this.a = a;
		this.task = task;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		ArrayList<DataMap<String, Object>> page = (ArrayList<DataMap<String, Object>>) result;
		// done runs first, so paging stays on only when this page held shops; e.g. 10 shops leave
		// brandLoadEnabled true, 0 set it false.
		done(page.size() != 0);
		a.brandNoGoodsText.setVisibility(page.size() != 0 ? View.GONE : View.VISIBLE);
		// A later page relies on an earlier first page having set brandShops and brandAdapter; the
		// adapter wraps that same list, so appending and notifying shows the new rows.
		if (task.single) {
			AppState.brandShops.addAll(page);
			a.brandAdapter.notifyDataSetChanged();
			return;
		}
		// A first page replaces the list and adapter outright, dropping any earlier pages.
		AppState.brandShops = page;
		a.brandAdapter = new BrandShopAdapter(a, page);
		a.brandListView.setAdapter(a.brandAdapter);
		ImageView[] images = { a.brandRecommendedImage1, a.brandRecommendedImage2, a.brandRecommendedImage3,
				a.brandRecommendedImage4, a.brandRecommendedImage5, a.brandRecommendedImage6 };
		TextView[] names = { a.brandRecommendedName1, a.brandRecommendedName2, a.brandRecommendedName3,
				a.brandRecommendedName4, a.brandRecommendedName5, a.brandRecommendedName6 };
		// Math.min fills only as many recommended cells as there are shops; e.g. four shops leave
		// cells five and six unchanged.
		for (int i = 0; i < Math.min(6, page.size()); i++) {
			a.bindItemImage(i, images[i], names[i], page);
		}
	}

	/** A failure stops the paging (else the list end would ask again at once) until a refresh. */
	@Override
	public void onFailure(String message) {
		done(false);
	}

	/** Hides the loading footer, ends the refresh and says whether more pages may be asked for. */
	private void done(boolean more) {
		a.brandLoadingLayout.setVisibility(View.GONE);
		a.brandPullToRefresh.onHeaderRefreshComplete();
		a.brandLoadEnabled = more;
	}
}
