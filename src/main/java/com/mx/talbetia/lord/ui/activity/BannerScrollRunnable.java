/*
 * Loops on its own thread while isActive is true. Before the banner is built it polls every 100
 * ms; afterwards it advances the index and posts SCROLL to the UI thread.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * Moves the banner on every 2 s while the activity lives, starting once BannerHandler has built it.
 */
public class BannerScrollRunnable implements Runnable {
	private final HomeShopActivity a;

	public BannerScrollRunnable(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void run() {
		while (a.isActive) {
			if (a.bannerBuilt) {
				a.advanceBanner();
				a.bannerHandler.sendEmptyMessage(BannerHandler.SCROLL);
			} else {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
