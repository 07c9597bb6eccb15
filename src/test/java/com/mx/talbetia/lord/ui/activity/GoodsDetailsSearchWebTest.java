/*
 * Exercises the goods details screen, the goods and shop search results, and the two web screens
 * under Robolectric against the stub server. details() and search() build an activity from intent
 * extras and wait for its first load. The tests then click views and read the intents started,
 * toasts, dialogs and preferences. Several clicks write static state such as AppConfig.uid, and
 * one test sets AppState.userInfo directly. The web tests drive the WebView shadow by hand:
 * followLink() records history so back navigation can be checked.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.ui.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import config.AppConfig;
import config.AppState;
import http.HttpConfig;

public class GoodsDetailsSearchWebTest extends ShopTestBase {

	private static GoodsDetailsActivity details(String gid) throws InterruptedException {
		// The gid extra picks the goods the screen asks the stub for, and goodsInfo being set
		// marks that reply as handled.
		GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class,
				new Intent().putExtra("gid", gid)).setup().get();
		waitFor(() -> a.goodsInfo != null);
		return a;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTheGoodsOnOffer() throws Exception {
		GoodsDetailsActivity a = details("1");
		// The latest dialog is the loading dialog shown for the request, and it must already be
		// closed once goodsInfo is set.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		assertFalse(loading.isShowing());
		assertEquals("Apple juice", text(a.getWindow().getDecorView(), R.id.detail_goods_name));
		// Prices are shown with a ¥ sign and two decimals, so 7.5 appears as ¥7.50.
		assertEquals("¥7.50", a.priceView.getText().toString());
		assertEquals("¥10.00", a.originalPriceView.getText().toString());
		assertEquals("Sold 1", a.salesView.getText().toString());
		assertEquals("Stock 20", a.amountView.getText().toString());
		assertEquals("Sunny Mart", a.storeNameView.getText().toString());
		assertEquals("1 year", a.warrantyDateView.getText().toString());
		assertEquals(View.VISIBLE, a.warrantyLayout.getVisibility());
		assertEquals("Apple juice, picked for you.", a.detailInfoView.getText().toString());
		assertEquals(View.GONE, a.soldLabels.getVisibility());
		// The offer ends 1 d 02:03:04 after the reply.
		assertEquals(View.VISIBLE, a.startEarlyLayout.getVisibility());
		// Days are shown unpadded while hours and minutes take two digits, so 1 d 2 h 3 min reads
		// 1, 02, 03.
		assertEquals("1", a.startEarlyDay.getText().toString());
		assertEquals("02", a.startEarlyHour.getText().toString());
		assertEquals("03", a.startEarlyMinute.getText().toString());
		assertEquals(7.5f, a.price, 0);
		assertEquals(20f, a.inventory, 0);
		assertEquals("0755-88000001", a.servicePhone);
		// The share link is the stub server's address followed by /details/, 101 and /id/ with the
		// goods id.
		assertEquals(server.url() + "/details/101/id/1", a.shareUrl);
		// Three pictures: three pages and three dots that follow the page.
		assertEquals(3, a.viewPager.getAdapter().getCount());
		ViewGroup dots = a.findViewById(R.id.viewGroup);
		assertEquals(3, dots.getChildCount());
		a.viewPager.setCurrentItem(2);
		// After moving to page 2, the third dot uses the checked drawable and the first uses the
		// normal one.
		assertEquals(R.drawable.ad_radio_checked, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ad_radio_normal2, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void draggingPastTheLastPictureOpensGraphicDetailsOnce() throws Exception {
		GoodsDetailsActivity a = details("1");
		// Without smooth scrolling the pager is on the last picture at once, with no animation
		// left to run.
		a.viewPager.setCurrentItem(2, false);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 6; i++) {
			// One down at x 300 and five moves 40 pixels apart reach x 100, a 200-pixel leftward
			// drag past the last page; every event has time t.
			a.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300 - 40 * i, 100, 0));
		}
		assertEquals(HtmlGraphicDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Nothing more was started, so the repeated moves past the end open the graphic details
		// only once.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void soldOutGoodsWithoutOfferCannotGoIntoTheCart() throws Exception {
		logIn();
		// Goods 16 is sold out and has no offer, so the sold label shows and the countdown is
		// hidden.
		GoodsDetailsActivity a = details("16");
		assertEquals(View.VISIBLE, a.soldLabels.getVisibility());
		assertEquals(View.GONE, a.startEarlyLayout.getVisibility());
		a.findViewById(R.id.addto_cart).performClick();
		assertEquals("Not enough in stock", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailsActions() throws Exception {
		logIn();
		GoodsDetailsActivity a = details("1");
		a.findViewById(R.id.collection).performClick();
		waitFor(() -> "Added to your collection".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.addto_cart).performClick();
		waitFor(() -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
		// A single add to the cart leaves 1 stored under this preference key.
		assertEquals(1, PreferenceHelper.getInstance().getPreferences().getInt("13800000000", 0));

		a.findViewById(R.id.right_share_btn).performClick();
		// Sharing goes through a chooser intent rather than a named activity.
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		a.findViewById(R.id.kefu).performClick();
		// The service dialog's message carries the servicePhone read from the details.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("0755-88000001"));
		a.findViewById(R.id.graphic_details).performClick();
		Intent graphic = shadowOf(a).getNextStartedActivity();
		assertEquals(HtmlGraphicDetailsActivity.class.getName(), graphic.getComponent().getClassName());
		a.findViewById(R.id.buy).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(MyCheckOrderActivity.class.getName(), buy.getComponent().getClassName());
		// Buying passes the goods id to the order screen.
		assertEquals("1", buy.getStringExtra("id"));
		a.findViewById(R.id.store_name).performClick();
		assertEquals(HomeStoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening the store writes the shop's uid into the static AppConfig.uid.
		assertEquals("101", AppConfig.uid);
	}

	@Test
	public void refusedFavoriteShowsTheServersMessage() throws Exception {
		GoodsDetailsActivity a = details("2");
		// The user info is replaced after the details have loaded, so only the favourite request
		// carries the expired token, and the toast shows the text the server sent back.
		AppState.userInfo = new HashMap<>();
		AppState.userInfo.put("token", "expired");
		a.findViewById(R.id.collection).performClick();
		waitFor(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void favoriteBeforeTheGoodsLoadedSendsNothing() throws Exception {
		logIn();
		GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class,
				new Intent().putExtra("gid", "999")).setup().get();
		waitFor(() -> !a.loadingDialog.isShowing());
		// The click comes after the request for goods 999 has ended, and the assertion below
		// checks that it started no screen.
		a.findViewById(R.id.collection).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static CommonGoodsListActivity search(int from, String wd) throws InterruptedException {
		CommonGoodsListActivity a = Robolectric.buildActivity(CommonGoodsListActivity.class,
				new Intent().putExtra("from", from).putExtra("wd", wd)).setup().get();
		// The test reads the list only once searching is false again.
		waitFor(() -> !a.searching);
		return a;
	}

	private static void scrollToEnd(ListView list) {
		// Showing the last row asks for the next page, and idling the looper runs the work this
		// queues.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void goodsSearchPagesByScrolling() throws Exception {
		CommonGoodsListActivity a = search(1, "");
		ListView list = a.goodsListView;
		assertEquals(6, a.adapter.getCount());
		// The loop ends once the end text shows; its bound of 4 scrolls stops a list that never
		// ends from looping forever.
		for (int i = 0; i < 4 && a.noGoodsText.getVisibility() != View.VISIBLE; i++) {
			scrollToEnd(list);
			waitFor(() -> !a.searching);
		}
		// Index 6 is the first goods after the first 6.
		assertEquals("7", AppState.searchCache.get(6).get("id"));
		assertEquals(16, a.adapter.getCount());
		assertEquals(View.VISIBLE, a.noGoodsText.getVisibility());
		// When there are results, the end is marked by the text alone and the no-goods button
		// stays hidden.
		assertEquals(View.GONE, a.noGoodsButton.getVisibility());
		// The row is built straight from the adapter, so position 3 is the fourth goods, with gid
		// 4.
		list.getAdapter().getView(3, null, list).performClick();
		assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("gid"));
	}

	@Test
	public void goodsSearchWithoutMatchShowsNoGoods() throws Exception {
		CommonGoodsListActivity a = search(1, "zzz");
		// A keyword with no matches shows both the button and the text.
		assertEquals(View.VISIBLE, a.noGoodsButton.getVisibility());
		assertEquals(View.VISIBLE, a.noGoodsText.getVisibility());
	}

	@Test
	public void shopSearchListsShopsThatOpenTheirStore() throws Exception {
		CommonGoodsListActivity a = search(2, "sunny");
		ListView list = a.goodsListView;
		assertEquals(2, list.getCount()); // one shop and the footer
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Sunny Mart", text(row, R.id.shop_item_name));
		// A shop row opens HomeStoreActivity and writes the shop's uid to AppConfig.uid.
		row.performClick();
		assertEquals(HomeStoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("101", AppConfig.uid);
	}

	// The shadow keeps no history of its own: record the two pages as the platform would.
	private static void followLink(WebView web, String page, String link) {
		shadowOf(web).pushEntryToHistory(page);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(link);
	}

	@Test
	public void webPageFollowsProgressAndLinks() throws Exception {
		String page = server.url() + "/details/101/id/1";
		// The controller is kept so the test can pause and resume the activity later.
		ActivityController<HtmlActivity> c = Robolectric.buildActivity(HtmlActivity.class, new Intent().putExtra("addressUrl", page)).setup();
		HtmlActivity a = c.get();
		WebView web = a.findViewById(R.id.webView);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// The chrome client is called directly: at 40 the bar shows that value, and at 100 it
		// hides.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, a.progressBar.getProgress());
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, a.progressBar.getVisibility());
		String link = server.url() + "/details/101/id/2";
		followLink(web, page, link);
		// With history present, back steps the WebView to the first page and consumes the key
		// instead of finishing the activity.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(page, web.getUrl());
		assertFalse(a.isFinishing());
		// A pause that resumes keeps the page; a volume key leaves the screen open.
		c.pause().resume();
		assertEquals(page, web.getUrl());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(a.isFinishing());
	}

	@Test
	public void graphicDetailsLoadTheGoodsPage() throws Exception {
		// uid and id pick the goods page, whose address is HttpConfig.baseUrl followed by uid,
		// /id/ and id.
		HtmlGraphicDetailsActivity a = Robolectric.buildActivity(HtmlGraphicDetailsActivity.class,
				new Intent().putExtra("uid", "101").putExtra("id", "1")).setup().get();
		WebView web = a.findViewById(R.id.webView);
		String page = HttpConfig.baseUrl + "101/id/1";
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		followLink(web, page, HttpConfig.baseUrl + "101/id/3");
		// The return button goes back in the web history first.
		a.findViewById(R.id.left_return_btn).performClick();
		assertEquals(page, web.getUrl());
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(a.isFinishing());
		// With no page left to go back to, the same button finishes the activity.
		a.findViewById(R.id.left_return_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
