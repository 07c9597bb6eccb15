package com.mx.talbetia.lord.ui.activity;

// PLACEHOLDER: compiles only; its issue fills it.
public class BannerLoadThread extends Thread {
	public BannerLoadThread(HomeShopActivity a) {
	}
}
