/*
 * Receives messages from the banner threads and does the view work that cannot be done off the UI
 * thread.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the banner's view work on the UI thread: BUILD makes the pages and dots once the list has
 * loaded (a placeholder page when it has none); SCROLL shows the page bannerIndex points at.
 */
public class BannerHandler extends Handler {
	static final int BUILD = 0;
	static final int SCROLL = 1;
	private final HomeShopActivity a;

	public BannerHandler(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BUILD) {
			a.buildBannerViews();
			a.buildBannerPoints();
			a.bannerPager.setAdapter(a.bannerAdapter);
			a.bannerPager.setOnPageChangeListener(a.new BannerPageChangeListener());
			// The scroll thread waits for this: advanceBanner needs the dots.
			a.bannerBuilt = true;
		} else {
			// advanceBanner moved this index on the scroll thread; this branch only shows the page
			// it points at.
			a.bannerPager.setCurrentItem(a.bannerIndex.get());
		}
	}
}
