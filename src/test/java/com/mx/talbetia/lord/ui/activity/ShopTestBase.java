/*
 * Every test's first request depends on startServer having run, because the URLs and cleared
 * caches are set there. waitFor is how tests let replies reach the screen, and logIn relies on
 * waitFor and on a fresh server whose token map starts empty.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.mx.store12769.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import config.AppConfig;
import config.AppState;
import http.HttpConfig;
import stub.ShopServer;

/**
 * Starts the stub shop server for each test, points the app at it and clears the shared state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		HttpConfig.apiUrl = server.url() + "/api";
		HttpConfig.baseUrl = server.url() + "/details/";
		// Static fields keep their values between tests in one run, so each cache a screen may
		// fill is nulled here. Any field not listed keeps what the previous test left in it.
		AppConfig.uid = "";
		AppState.userInfo = null;
		AppState.serviceInfo = null;
		AppState.searchCache = AppState.cachedGoods = AppState.cachedShop = AppState.goodsList = null;
		AppState.brandShops = AppState.buyEarlyList = AppState.cartList = null;
		AppState.newGoodsCache = AppState.allGoodsCache = null;
		AppState.cartMessages = null;
		AppState.cartStates = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the UI thread until condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is taken before the first idle, so time spent running queued work also
		// counts toward the 10 s.
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			// The server answers on its own threads, so the loop sleeps 20 ms and idles the main
			// looper again to run whatever has arrived meanwhile.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs the stub server's user in through LoginActivity, as a user does. */
	protected static void logIn() throws InterruptedException {
		// The phone and password must match a user in the served data. Otherwise LOGIN is refused
		// with code 1001, userInfo stays null and the wait times out.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> AppState.userInfo != null);
	}
}
