package com.mx.talbetia.lord.ui.activity;

// PLACEHOLDER: compiles only; its issue fills it.
public class BannerScrollRunnable implements Runnable {
	public BannerScrollRunnable(HomeShopActivity a) {
	}

	@Override
	public void run() {
	}
}
