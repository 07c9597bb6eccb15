/*
 * Checks what the home page of HomeShopActivity loads from the stub server and which screens or
 * intents its taps produce, plus the search screen it leads to. home() keeps the activity
 * controller in a field so stopHome() can destroy the activity after each test. Tests find
 * list-header views through find(), check taps with opens(), and make pulls and overlay slides
 * with drag(). Most tests use waitFor until a field the reply fills is set, and several read
 * static state in AppState, AppConfig and HttpConfig.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

import config.AppConfig;
import config.AppState;
import http.HttpConfig;

public class HomePageTest extends ShopTestBase {
	/**
	 * Set by home(); it stays null in tests that never open the home page, which stopPage allows
	 * for.
	 */
	private ActivityController<HomeShopActivity> controller;

	private HomeShopActivity home() {
		controller = Robolectric.buildActivity(HomeShopActivity.class).setup();
		return controller.get();
	}

	@After
	public void stopHome() {
		if (controller != null)
			controller.destroy(); // ends the banner thread
	}

	/** A view of the home page's list header, shown or not. */
	private static View find(HomeShopActivity a, int id) {
		// Searching from the root view covers the whole window, so header views are found even
		// when they are off screen.
		return a.startEarlyDay.getRootView().findViewById(id);
	}

	/** Clicks v and returns the intent it started, which must open target. */
	private static Intent opens(Activity a, View v, Class<?> target) {
		v.performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
		// next activity started.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(target.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A finger pressed at y from, moved to y to and lifted. */
	private static void drag(View v, int from, int to) {
		long t = SystemClock.uptimeMillis();
		// All three events share time t and x 50; only y changes, from from on the down to to on
		// the move and up.
		for (int[] e : new int[][] { { ACTION_DOWN, from }, { ACTION_MOVE, to }, { ACTION_UP, to } })
			v.dispatchTouchEvent(obtain(t, t, e[0], 50, e[1], 0));
	}

	@Test
	public void bannerShowsTheServersPagesMovesOnAndOpensAnEntry() throws Exception {
		HomeShopActivity a = home();
		waitFor(() -> a.bannerPager.getAdapter() != null);
		// Three banner entries give three pages and three dots.
		assertEquals(3, a.bannerPager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) find(a, R.id.viewGroup)).getChildCount());
		// Waiting for item 1 shows the banner moving on from the first page by itself.
		waitFor(() -> a.bannerPager.getCurrentItem() == 1);
		assertEquals("e2", opens(a, a.bannerAdapter.pages.get(1), MallEventActivity.class).getStringExtra("id"));
	}

	@Test
	public void withoutBannerDataThePlaceholderPageOpensNothing() throws Exception {
		String api = HttpConfig.apiUrl;
		// Pointing the API at an address other than the stub's makes the first loads fail.
		HttpConfig.apiUrl = "http://127.0.0.1:1/api";
		HomeShopActivity a = home();
		waitFor(() -> a.bannerPager.getAdapter() != null);
		// Without banner data there is a single placeholder page and one dot.
		assertEquals(1, a.bannerPager.getAdapter().getCount());
		assertEquals(1, ((ViewGroup) find(a, R.id.viewGroup)).getChildCount());
		// The server is back: a pull loads goods, and the list shows its header.
		HttpConfig.apiUrl = api;
		drag(a.homePullToRefresh, 10, 200);
		// The placeholder gets a click listener once the pull's reply is handled, yet clicking it
		// must still start nothing.
		waitFor(() -> a.bannerAdapter.pages.get(0).hasOnClickListeners());
		a.bannerAdapter.pages.get(0).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void brandStreetShowsTheShopsAndOpensAStore() throws Exception {
		HomeShopActivity a = home();
		waitFor(() -> a.brandStreetList != null);
		assertEquals("Blue Ocean", a.brandStreetName2.getText().toString());
		assertEquals("Green Leaf", a.brandStreetName3.getText().toString());
		// A store logo passes the shop name to HomeStoreActivity and writes the shop's uid to
		// AppConfig.uid.
		assertEquals("Maple House", opens(a, a.brandStreetLog7, HomeStoreActivity.class).getStringExtra("store_name"));
		assertEquals("107", AppConfig.uid);
	}

	@Test
	public void earlyBirdOfferShowsAndCountsDown() throws Exception {
		HomeShopActivity a = home();
		// An empty seconds field means the countdown has not started yet, so the test waits for it
		// to be filled.
		waitFor(() -> a.startEarlySecond.getText().length() != 0);
		assertEquals("Apple juice for early birds", a.startEarlyDescribe.getText().toString());
		assertEquals("¥10.00", a.startEarlyOriginalPrice.getText().toString());
		assertEquals("¥7.50", a.startEarlyDiscountPrice.getText().toString());
		// Ends 1 d 2 h 3 min 4 s after the reply.
		assertEquals("1", a.startEarlyDay.getText().toString());
		assertEquals("02", a.startEarlyHour.getText().toString());
		assertEquals("03", a.startEarlyMinute.getText().toString());
		String second = a.startEarlySecond.getText().toString();
		Thread.sleep(1100); // the countdown reads the real clock
		// After real time has passed, one second of looper time runs the next tick, which must
		// change the seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals(second, a.startEarlySecond.getText().toString());
	}

	@Test
	public void hotMarketsShowTheCategoriesAndOpenOne() throws Exception {
		HomeShopActivity a = home();
		waitFor(() -> a.categoryList != null);
		// The expected texts are exact, including the trailing space of the description.
		assertEquals("Frui", a.hotMarketName1.getText().toString());
		assertEquals("Fresh ", a.hotMarketDescribe1.getText().toString());
		// The fifth hot market opens the product list with its category id.
		assertEquals("c5", opens(a, find(a, R.id.hot_market_lay_child5), ProductListActivity.class).getStringExtra("id"));
	}

	@Test
	public void goodsListPagesOnScrollRefreshesOnPullAndOpensGoods() throws Exception {
		HomeShopActivity a = home();
		waitFor(() -> a.goodsAdapter != null);
		assertEquals(6, AppState.goodsList.size());
		// Goods 1..16 come 6 a page, then an empty one. The user keeps scrolling to the end.
		a.goodsListView.setSelection(a.goodsListView.getCount() - 1);
		// The footer shows first, confirming that a page request started from the end of the list.
		waitFor(() -> a.loadingLayout.getVisibility() == View.VISIBLE);
		waitFor(() -> {
			// The lambda scrolls to the end again on every check, so each loaded page leads to the
			// next request until the end text shows.
			a.goodsListView.setSelection(a.goodsListView.getCount() - 1);
			return a.noGoodsText.getVisibility() == View.VISIBLE;
		});
		// Pages of 6, 6 and 4 goods give 16, the last with id 16.
		assertEquals(16, AppState.goodsList.size());
		assertEquals("16", AppState.goodsList.get(15).get("id"));
		assertEquals(View.GONE, a.loadingLayout.getVisibility());

		a.goodsListView.setSelection(0);
		// The pull only works with the list at its top, so the test waits until the first row is
		// visible.
		waitFor(() -> a.goodsListView.getFirstVisiblePosition() == 0);
		View header = a.homePullToRefresh.getChildAt(0);
		drag(a.homePullToRefresh, 10, 200);
		// The refresh header shows while the reload runs and hides when it ends.
		assertEquals(View.VISIBLE, header.getVisibility());
		waitFor(() -> header.getVisibility() == View.GONE);
		// A refresh keeps only the first page of 6 goods and clears the end text.
		assertEquals(6, AppState.goodsList.size());
		assertEquals(View.GONE, a.noGoodsText.getVisibility());

		View row = a.goodsAdapter.getView(0, null, a.goodsListView);
		assertEquals("1", opens(a, row, GoodsDetailsActivity.class).getStringExtra("gid"));
	}

	@Test
	public void serviceLinkShowsPhoneAndAddressAndDials() throws Exception {
		HomeShopActivity a = home();
		waitFor(() -> AppState.serviceInfo != null);
		find(a, R.id.quick_kefu).performClick();
		// The dialog shows the phone and the address separated by a newline.
		assertEquals("400-800-1234\n8 Service Avenue", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the button's handler before the test reads the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone goes into a tel: URI on an ACTION_DIAL intent, which opens the dialler without
		// placing the call.
		assertEquals("tel:400-800-1234", dial.getDataString());
	}

	@Test
	public void cachedAdShowsTheOverlayOpensItsLinkAndSlidesAway() throws Exception {
		// The ad JSON is saved under guang_gao before the activity is built, so the overlay shows
		// at start.
		PreferenceHelper.getInstance().getPreferences().edit().putString("guang_gao", "{\"result\":[{\"picture\":\""
				+ server.url() + "/img/ad.png\",\"link\":\"http://example.com/ad\"}]}").commit();
		HomeShopActivity a = home();
		View door = a.findViewById(R.id.myImage);
		assertEquals(View.VISIBLE, door.getVisibility());
		assertEquals("http://example.com/ad", opens(a, a.findViewById(R.id.btn_hint), HtmlActivity.class).getStringExtra("addressUrl"));
		// Dragging from 10 pixels above the bottom of the overlay to y 10 slides it up.
		drag(door, door.getHeight() - 10, 10);
		// Two seconds of looper time let the slide finish and hide the overlay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, door.getVisibility());
	}

	@Test
	public void quickLinksAndSectionsOpenTheirScreens() throws Exception {
		HomeShopActivity a = home();
		// No ad cached: the overlay stays hidden.
		assertEquals(View.GONE, a.findViewById(R.id.myImage).getVisibility());
		// This test never calls logIn(), so quick order leads to the login screen with from set to
		// home.
		assertEquals("home", opens(a, find(a, R.id.quick_order), LoginActivity.class).getStringExtra("from"));
		// The voice search button opens the search screen with from B, which makes that screen
		// start speech input.
		assertEquals("B", opens(a, a.findViewById(R.id.home_shops_voice_search), SearchActivity.class).getStringExtra("from"));
		opens(a, a.startEarlyLayout, StartSnapUpActivity.class);
		// The recommended goods link needs the banner data, so the test waits for bannerList
		// first.
		waitFor(() -> a.bannerList != null);
		assertEquals("e3", opens(a, find(a, R.id.recommended_goods), MallEventActivity.class).getStringExtra("id"));
		find(a, R.id.hot_market_title).performClick();
		// The hot market title switches to the category page, pager item 1.
		assertEquals(1, pager(a).getCurrentItem());
	}

	private static ViewPager pager(HomeShopActivity a) {
		return (ViewPager) a.findViewById(R.id.pager);
	}

	@Test
	public void searchOpensGoodsOrShopResultsAndTakesAKeywordByVoice() throws Exception {
		Activity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("from", "A")).setup().get();
		s.findViewById(R.id.search_goods).performClick();
		// An empty keyword only shows a toast and starts nothing.
		assertEquals("Enter a keyword", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
		((EditText) s.findViewById(R.id.search_keyword)).setText("juice");
		Intent i = opens(s, s.findViewById(R.id.search_goods), CommonGoodsListActivity.class);
		assertEquals(1, i.getIntExtra("from", 0));
		assertEquals("juice", i.getStringExtra("wd"));
		// Goods search sends from 1 and shop search sends from 2 to the same list screen.
		assertEquals(2, opens(s, s.findViewById(R.id.search_shops), CommonGoodsListActivity.class).getIntExtra("from", 0));

		s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("from", "B")).setup().get();
		// Opened with from B, the search screen starts speech recognition at once.
		i = shadowOf(s).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, i.getAction());
		// The recognizer's first result is written into the keyword box.
		shadowOf(s).receiveResult(i, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("apple"))));
		assertEquals("apple", ((EditText) s.findViewById(R.id.search_keyword)).getText().toString());
	}

	@Test
	public void tabsSwitchPagesAndBackTwiceExits() throws Exception {
		HomeShopActivity a = home();
		TextView categoryTab = (TextView) a.findViewById(R.id.category_title);
		categoryTab.performClick();
		assertEquals(1, pager(a).getCurrentItem());
		assertEquals(0xff66d5de, categoryTab.getCurrentTextColor());
		// -1 is 0xFFFFFFFF as an int, the colour of tabs that are not selected.
		assertEquals(-1, ((TextView) a.findViewById(R.id.home_page_title)).getCurrentTextColor());
		// Moving the pager directly also moves the highlight, so the tabs follow the page however
		// it changes.
		pager(a).setCurrentItem(4);
		assertEquals(0xff66d5de, ((TextView) a.findViewById(R.id.myCenter_title)).getCurrentTextColor());
		assertEquals(-1, categoryTab.getCurrentTextColor());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the toast.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Press back again to exit《Shop》", ShadowToast.getTextOfLatestToast());
		// The second back press calls System.exit. This manager turns that call into a
		// SecurityException so the test JVM keeps running, and its empty checkPermission lets
		// every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reaching this line means no exit was requested.
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is removed even when the test fails, so later tests and the runner can
			// exit normally.
			System.setSecurityManager(null);
		}
	}
}
