/*
 * Drives the early-bird countdown on the activity's four text views by re-posting itself once a
 * second. Each tick recomputes the time left from the wall clock and the same end time. The loop
 * stops at zero or when the activity reports it is no longer active.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Shows the time left until the early-bird offer's end (the message's obj, ms since the epoch) as
 * day, hour, minute and second, and comes back each second until it runs out or the activity ends.
 */
public class StartEarlyHandler extends Handler {
	private final HomeShopActivity a;

	public StartEarlyHandler(HomeShopActivity a) {
		this.a = a;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a Long holding the end in milliseconds; any other type fails this cast.
		long end = (Long) msg.obj;
		// Integer seconds, clamped so a past end shows 0 rather than a negative time.
		long left = Math.max(0, (end - System.currentTimeMillis()) / 1000);
		showTimeLeft(left, a.startEarlyDay, a.startEarlyHour, a.startEarlyMinute, a.startEarlySecond);
		if (left > 0 && a.isActive) {
			// The same end is passed on rather than a decremented count, so a late tick cannot
			// make the display drift.
			sendMessageDelayed(obtainMessage(0, msg.obj), 1000);
		}
	}

	/** Shows left seconds as days, then hours, minutes and seconds of two digits. */
	static void showTimeLeft(long left, TextView day, TextView hour, TextView minute, TextView second) {
		// For example, 90061 s gives 1 day, then 90061/3600%24 = 1 h, 90061/60%60 = 1 min and
		// 90061%60 = 1 s, shown as "1", "01", "01", "01".
		day.setText(String.valueOf(left / 86400));
		hour.setText(String.format("%02d", left / 3600 % 24));
		minute.setText(String.format("%02d", left / 60 % 60));
		second.setText(String.format("%02d", left % 60));
	}
}
