/*
 * Reply handler for the order status counts on HomeShopActivity's my centre page.
 */
package com.mx.talbetia.lord.ui.activity;

import callback.RequestCallback;
import model.DataMap;
import task.OrderStatusTask;

/**
 * The ORDERSTATUS reply becomes orderStatus, its counts shown in my centre's five state fields.
 */
public class OrderStatusCallback implements RequestCallback {
	private final HomeShopActivity a;

	public OrderStatusCallback(HomeShopActivity a, OrderStatusTask task) {
		this.a = a;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		a.orderStatus = (DataMap<String, Object>) result;
		// Keys unpay, wait, road, evaluate and refund feed the pay, delivery, goods, evaluation
		// and refund fields; String.valueOf turns a missing key into the text "null" instead of
		// throwing.
		a.statePayNum.setText(String.valueOf(a.orderStatus.get("unpay")));
		a.stateDeliveryNum.setText(String.valueOf(a.orderStatus.get("wait")));
		a.stateGoodsNum.setText(String.valueOf(a.orderStatus.get("road")));
		a.stateEvaluationNum.setText(String.valueOf(a.orderStatus.get("evaluate")));
		a.stateRefundNum.setText(String.valueOf(a.orderStatus.get("refund")));
	}

	@Override
	public void onFailure(String message) {
	}
}
