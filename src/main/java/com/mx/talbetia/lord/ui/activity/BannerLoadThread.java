/*
 * The list load blocks this thread, and only afterwards is BUILD posted, so the handler sees the
 * list already loaded.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * Fetches the banner list off the UI thread, then asks BannerHandler to build the pager.
 */
public class BannerLoadThread extends Thread {
	private final HomeShopActivity a;

	public BannerLoadThread(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void run() {
		a.loadBannerList();
		a.bannerHandler.sendEmptyMessage(BannerHandler.BUILD);
	}
}
