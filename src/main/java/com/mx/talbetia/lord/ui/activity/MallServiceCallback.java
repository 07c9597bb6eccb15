package com.mx.talbetia.lord.ui.activity;

import java.util.HashMap;
import java.util.Map;

import callback.RequestCallback;
import config.AppState;
import model.DataMap;

/**
 * The MALLSERVICE reply becomes AppState.serviceInfo ("phone", "address"), which the customer-service
 * link shows.
 */
public class MallServiceCallback implements RequestCallback {

	public MallServiceCallback(HomeShopActivity a) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		HashMap<String, String> info = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : ((DataMap<String, Object>) result).entrySet()) {
			info.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		AppState.serviceInfo = info;
	}

	@Override
	public void onFailure(String message) {
	}
}
