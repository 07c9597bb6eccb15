/*
 * Remembers a banner page's position and, on a tap, opens MallEventActivity with that entry's id
 * and "homeShop" as the origin.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a banner page opens its entry as the recommended image does. The placeholder page has
 * no entry and opens nothing.
 */
public class BannerItemClickListener implements View.OnClickListener {
	private final int position;

	public BannerItemClickListener(HomeShopActivity.BannerAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HomeShopActivity a = (HomeShopActivity) v.getContext();
		// With an empty or missing list, the placeholder's position 0 is not below size 0, so the
		// tap returns here.
		if (a.bannerList == null || position >= a.bannerList.size()) {
			return;
		}
		Intent intent = new Intent(a, MallEventActivity.class);
		intent.putExtra("id", a.bannerList.get(position).get("id").toString());
		intent.putExtra("from", "homeShop");
		a.startActivity(intent);
	}
}
