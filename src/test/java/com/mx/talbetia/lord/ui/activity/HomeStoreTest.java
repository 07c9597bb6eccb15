/*
 * Robolectric tests of HomeStoreActivity against the ShopServer that ShopTestBase starts. Each
 * test builds the activity, waits on the loading flags it exposes until its background requests
 * are answered, then checks the views, AppState's caches and the intents that clicks start. open()
 * is the usual entry. It sets AppConfig.uid to store "101" before setup so every request names
 * that store. Tests that need another uid, no extras or another server build the activity
 * themselves.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import config.AppConfig;
import config.AppState;
import http.HttpConfig;
import http.HttpTask;

public class HomeStoreTest extends ShopTestBase {

	/**
	 * AppConfig.uid has to be set before setup(), because the loads already start during setup.
	 * The controller is returned so a test can drive later lifecycle steps.
	 */
	private ActivityController<HomeStoreActivity> open() throws InterruptedException {
		AppConfig.uid = "101";
		ActivityController<HomeStoreActivity> c = Robolectric.buildActivity(HomeStoreActivity.class,
				new Intent().putExtra("store_name", "Sunny Mart")).setup();
		HomeStoreActivity a = c.get();
		waitForStoreLoads(a);
		return c;
	}

	/** Waits until every load that opening the store starts has answered. */
	private static void waitForStoreLoads(HomeStoreActivity a) throws InterruptedException {
		// All five flags must be false at the same moment. Waiting on one flag alone would let the
		// assertions race the other replies.
		waitFor(() -> !a.homeLoading && !a.eventLoading && !a.weekLoading && !a.storeTypeLoading && !a.newGoodsLoading);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static Intent next(HomeStoreActivity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Sends down at y 10, a move to 40 and up at 200, all at x 10 and stamped with the same time
	 * t. The view sees this as one 190 px downward drag.
	 */
	private static void pull(NewPullToRefreshView v) {
		long t = SystemClock.uptimeMillis();
		float[] ys = { 10, 40, 200 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
		}
	}

	@Test
	public void storeHomeShowsTheStoreFromTheServer() throws Exception {
		HomeStoreActivity a = open().get();
		assertEquals("Sunny Mart", text(a.headerNameText));
		assertEquals("120", text(a.headerFansText));
		assertEquals("8", text(a.headerAllBabyText));
		assertEquals("Apple juice", text(a.recommendGoodsContent));
		assertEquals("¥7.50", text(a.recommendGoodsPrice));
		assertEquals("Rice cooker", text(a.recommendGoodsContent3));
		assertEquals(3, a.categoryGallery.getChildCount());
		// Every expected text and count here comes from the served data for store 101.
		assertEquals(4, a.homeAdapter.getCount());
		assertEquals("Green tea", AppState.newGoodsCache.get(0).get("name"));

		// next() takes the oldest started intent off Robolectric's queue, so each click is checked
		// before the next one is made.
		a.recommendGoodsLayout2.performClick();
		assertEquals("2", next(a).getStringExtra("gid"));
		a.categoryGallery.getChildAt(1).performClick();
		Intent category = next(a);
		assertEquals(ProductListActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("t2", category.getStringExtra("id"));
		a.findViewById(R.id.event_pic).performClick();
		Intent event = next(a);
		assertEquals(MallEventActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("e1", event.getStringExtra("id"));
	}

	@Test
	public void allGoodsPagesByScrollingAndEndsWithNoGoods() throws Exception {
		HomeStoreActivity a = open().get();
		// store_title2 is the all-goods tab. The wait on the adapter covers the first page
		// arriving, which holds ShopServer.PAGE (6) goods.
		a.findViewById(R.id.store_title2).performClick();
		waitFor(() -> a.allGoodsAdapter != null);
		assertEquals(6, AppState.allGoodsCache.size());
		// Scrolling to the last row asks for the page after the last shown id. With pages of 6,
		// the second page brings the other 2 goods, 8 in all.
		a.allGoodsList.setSelection(a.allGoodsList.getCount() - 1);
		waitFor(() -> AppState.allGoodsCache.size() == 8 && !a.allGoodsLoading);
		// A third scroll gets an empty page. That must show the no-goods text and hide the loading
		// row rather than add rows.
		a.allGoodsList.setSelection(a.allGoodsList.getCount() - 1);
		waitFor(() -> a.allGoodsNoGoodsText.getVisibility() == View.VISIBLE);
		assertEquals(8, a.allGoodsAdapter.getCount());
		assertEquals(View.GONE, a.allGoodsLoadingLayout.getVisibility());

		// Row 7 is the eighth and last goods. Building its view through the adapter and clicking
		// it must open GoodsDetailsActivity with gid "8".
		a.allGoodsList.getAdapter().getView(7, null, a.allGoodsList).performClick();
		Intent details = next(a);
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("8", details.getStringExtra("gid"));
	}

	@Test
	public void pullingReloadsTheFirstPageInPlaceOfTheList() throws Exception {
		HomeStoreActivity a = open().get();
		// Kept to compare by reference. A reload must put a new list into newGoodsCache, and the
		// count staying at 4 shows the first page replaced the old rows instead of being appended.
		ArrayList<?> before = AppState.newGoodsCache;
		pull(a.homeRefresh);
		waitFor(() -> AppState.newGoodsCache != before && !a.newGoodsLoading);
		assertEquals(4, a.homeAdapter.getCount());

		a.findViewById(R.id.store_title2).performClick();
		waitFor(() -> a.allGoodsAdapter != null);
		a.allGoodsList.setSelection(a.allGoodsList.getCount() - 1);
		waitFor(() -> AppState.allGoodsCache.size() == 8);
		a.allGoodsList.setSelection(a.allGoodsList.getCount() - 1);
		waitFor(() -> a.allGoodsNoGoodsText.getVisibility() == View.VISIBLE);
		// The list is brought back to its top, and its first visible position is checked, before
		// the pull is tried.
		a.allGoodsList.setSelection(0);
		waitFor(() -> a.allGoodsList.getFirstVisiblePosition() == 0);
		pull(a.allGoodsRefresh);
		// After the pull the cache must drop from 8 back to the first page of 6, and the no-goods
		// text must go away.
		waitFor(() -> AppState.allGoodsCache.size() == 6 && !a.allGoodsLoading);
		assertEquals(6, a.allGoodsAdapter.getCount());
		assertEquals(View.GONE, a.allGoodsNoGoodsText.getVisibility());
	}

	@Test
	public void contactSellerShowsTheStoreAndDialsItsPhone() throws Exception {
		AppConfig.uid = "101";
		// Built without the store_name extra, unlike open().
		HomeStoreActivity a = Robolectric.buildActivity(HomeStoreActivity.class).setup().get();
		// Opened before the store info arrived: the reply fills this page.
		a.findViewById(R.id.store_title3).performClick();
		// Waits on the contact name rather than the load flags, because this page is only filled
		// in when the reply lands.
		waitFor(() -> text(a.contactNameText).length() != 0);
		assertEquals("Sunny Mart", text(a.contactNameText));
		assertEquals("120", text(a.fansNumText));
		assertEquals("Sunny Mart sells everyday goods at fair prices.", text(a.introduceContentText));
		assertEquals("10 Market Street", text(a.introduceAddressText));
		assertEquals("Sunny Mart", text(a.shopkeeperText));
		assertEquals("0755-88000001", text(a.serviceTelephoneText));
		// The phone entry must open the dialer with ACTION_DIAL and a tel: URI built from the
		// shown number, not place a call.
		a.findViewById(R.id.store_service_telephone_log).performClick();
		Intent dial = next(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755-88000001", dial.getDataString());
		a.findViewById(R.id.store_qrcode_log).performClick();
		assertEquals(BarCodeTestActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aRefusedStoreClearsItsLoadingAndShowsNoGoods() throws Exception {
		// STOREINFO for uid 999 comes back refused, so storeInfo stays null, yet every loading
		// flag must still clear.
		AppConfig.uid = "999";
		HomeStoreActivity a = Robolectric.buildActivity(HomeStoreActivity.class).setup().get();
		waitForStoreLoads(a);
		assertNull(a.storeInfo);
		assertEquals(View.VISIBLE, a.noGoodsText.getVisibility());
		assertEquals(View.INVISIBLE, a.recommendGoodsLayout.getVisibility());
		assertEquals(0, a.categoryGallery.getChildCount());
		// With no store info, opening the contact page must not leave homeLoading stuck, and the
		// QR screen still opens, with an empty app_name.
		a.findViewById(R.id.store_title3).performClick();
		waitFor(() -> !a.homeLoading);
		a.findViewById(R.id.store_qrcode_log).performClick();
		assertEquals("", next(a).getStringExtra("app_name"));
	}

	@Test
	public void theStoreShowsWhileItsBannerIsStillOnTheWay() throws Exception {
		HomeStoreActivity a;
		// A server that takes the requests and never answers.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			HttpConfig.apiUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/api";
			a = Robolectric.buildActivity(HomeStoreActivity.class).setup().get();
			// Checked while the socket is still open, so the banner request is certainly still
			// pending.
			assertTrue(a.eventLoading);
		}
		// After the try closes the socket, the final wait still requires every loading flag to
		// clear, even though no reply ever came.
		waitForStoreLoads(a);
	}

	@Test
	public void followSendsGuestsToLoginAndShowsTheNewState() throws Exception {
		ActivityController<HomeStoreActivity> c = open();
		HomeStoreActivity a = c.get();
		// As a guest (uid set, no userInfo), following must open LoginActivity.
		a.homeCollectionText.performClick();
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

		logIn();
		// Going through restart and resume makes the screen load again, this time with the token
		// from logIn().
		c.pause().stop().restart().resume();
		waitFor(() -> !a.homeLoading);
		a.homeCollectionText.performClick();
		// The label toggles between "Following" and "Follow", and homeLoading must be false once
		// each reply is shown.
		waitFor(() -> text(a.homeCollectionText).equals("Following"));
		assertFalse(a.homeLoading);
		a.homeCollectionText.performClick();
		waitFor(() -> text(a.homeCollectionText).equals("Follow"));

		// Followed elsewhere: coming back to the screen shows it.
		HttpTask.post("{\"request\":\"AFAV\",\"param\":{\"oid\":\"101\",\"type\":\"2\",\"token\":\""
				+ AppState.userInfo.get("token") + "\"}}");
		// Only the reload on coming back to the screen picks that change up.
		c.pause().stop().restart().resume();
		waitFor(() -> text(a.homeCollectionText).equals("Following"));
		// The contact page's button unfollows too.
		a.findViewById(R.id.store_title3).performClick();
		a.contactCollectionText.performClick();
		waitFor(() -> text(a.contactCollectionText).equals("Follow"));
		assertFalse(a.homeLoading);
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndEntriesOpenTheirScreens() throws Exception {
		HomeStoreActivity a = open().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.store_pager);
		TextView home = (TextView) a.findViewById(R.id.store_title), all = (TextView) a.findViewById(R.id.store_title2);
		// The header's all-goods entry moves the pager to page 1. The tab for the current page
		// takes text colour 0xFF66D5DE and the others lose it.
		a.findViewById(R.id.storehome_header_allbaby_lay).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0xFF66D5DE, all.getCurrentTextColor());
		assertFalse(home.getCurrentTextColor() == 0xFF66D5DE);
		home.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0xFF66D5DE, home.getCurrentTextColor());
		// Swiping with setCurrentItem must recolour the tabs the same way clicking does.
		pager.setCurrentItem(2);
		assertEquals(0xFF66D5DE, ((TextView) a.findViewById(R.id.store_title3)).getCurrentTextColor());
		assertFalse(home.getCurrentTextColor() == 0xFF66D5DE);

		// The new-products entry is told apart only by its FROM_LAY extra.
		a.findViewById(R.id.storehome_header_new_lay).performClick();
		assertEquals("store_new_product", next(a).getStringExtra("FROM_LAY"));
		a.findViewById(R.id.storehome_header_broadcast_lay).performClick();
		assertEquals(MessageBoxActivity.class.getName(), next(a).getComponent().getClassName());
	}
}
