/*
 * Stores the customer service reply in AppState and offers the same map conversion to
 * LoginActivity.
 */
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
	public void onSuccess(Object result) {
		AppState.serviceInfo = asStrings(result);
	}

	/** A reply's object as the String map AppState keeps (serviceInfo, userInfo). */
	@SuppressWarnings("unchecked")
	static HashMap<String, String> asStrings(Object result) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Each value becomes text through String.valueOf, so 5 becomes "5" and a null value the
		// string "null"; a result that is not a DataMap throws ClassCastException.
		for (Map.Entry<String, Object> entry : ((DataMap<String, Object>) result).entrySet()) {
			map.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return map;
	}

	@Override
	public void onFailure(String message) {
	}
}
