/*
 * Drives the category and brand tabs of HomeShopActivity under Robolectric against the stub
 * server, and checks what the pages show and which screens their taps open. Each test opens the
 * activity on one tab through open(). Replies arrive asynchronously, so the tests use waitFor with
 * conditions built from the helpers. Pictures are recognised by colour: shows() reads a view's
 * first pixel and colour() gives the value expected for a path. The brand tests page the list with
 * scrollToEnd(), reset it with pull(), and read the shared AppState.brandShops list.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store12769.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import config.AppConfig;
import config.AppState;

/**
 * The category and brand pages of the main screen against the stub server.
 */
public class CategoryBrandTest extends ShopTestBase {

	/**
	 * setup() takes the activity through create, start and resume, so the tab view and its click
	 * listener exist before performClick switches to that tab.
	 */
	private static HomeShopActivity open(int tab) {
		HomeShopActivity a = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		a.findViewById(tab).performClick();
		return a;
	}

	/** The stub serves each picture in one colour taken from its path. */
	private int shows(ImageView view) {
		// Masking with 0xFFFFFF drops the alpha byte so the result can be compared with colour().
		// The -1 returned for a view without a bitmap never matches, because colour() is never
		// negative, so waits keep going until the picture arrives.
		return view.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF : -1;
	}

	private static int colour(String path) {
		// Keeps the low 24 bits of the path's hash, giving 0..0xFFFFFF, the same range shows()
		// returns for a loaded bitmap.
		return path.hashCode() & 0xFFFFFF;
	}

	private static TextView row(ListView list, int child, int id) {
		View row = list.getChildAt(child);
		// An id of 0 means the row view is itself the TextView, as in the category list; otherwise
		// the text is looked up inside the row.
		return (TextView) (id == 0 ? row : row.findViewById(id));
	}

	private static Intent next(HomeShopActivity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void categoryPageShowsTheTappedCategory() throws Exception {
		HomeShopActivity a = open(R.id.category_title);
		// The test waits for both the adapter and the first category's big picture, so the
		// assertions below see the first category already selected.
		waitFor(() -> a.categoryDetailAdapter != null && shows(a.categoryBillboardPic) == colour("/img/c1big.png"));
		assertEquals("Fruit", row(a.categoryListView, 0, 0).getText().toString());
		// The selected category row is drawn in 0xff66d5de and the other rows in 0xff333333, as
		// the checks after the second tap show.
		assertEquals(0xff66d5de, row(a.categoryListView, 0, 0).getCurrentTextColor());
		// Child 0 of the detail list is the billboard.
		assertEquals("Fruit 1", row(a.categoryDetailListView, 1, R.id.category_detail_name).getText().toString());

		shadowOf(a.categoryListView).performItemClick(1);
		// The billboard picture changing to the second category's is the signal that its detail
		// list has been reloaded.
		waitFor(() -> shows(a.categoryBillboardPic) == colour("/img/c2big.png"));
		assertEquals("Drinks 1", row(a.categoryDetailListView, 1, R.id.category_detail_name).getText().toString());
		assertEquals(0xff66d5de, row(a.categoryListView, 1, 0).getCurrentTextColor());
		assertEquals(0xff333333, row(a.categoryListView, 0, 0).getCurrentTextColor());

		// Child 2 is the second detail row, because child 0 is the billboard; its id extra is what
		// ProductListActivity receives.
		a.categoryDetailListView.getChildAt(2).performClick();
		Intent intent = next(a);
		assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("c22", intent.getStringExtra("id"));
		a.findViewById(R.id.mall_category_search_lay).performClick();
		assertEquals(SearchActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void brandPageShowsTheAdAndShops() throws Exception {
		HomeShopActivity a = open(R.id.brand_title);
		ImageView ad = (ImageView) a.findViewById(R.id.mall_brand_recommended_imag);
		// The ad and the sixth recommended picture are the last ones awaited, so the recommended
		// names are read only after they arrive.
		waitFor(() -> a.brandAdapter != null && shows(ad) == colour("/img/ad.png")
				&& shows(a.brandRecommendedImage6) == colour("/img/shop106.png"));
		assertEquals("Sunny Mart", a.brandRecommendedName1.getText().toString());
		assertEquals("Silver Moon", a.brandRecommendedName6.getText().toString());
		assertEquals(6, a.brandAdapter.getCount());

		ad.performClick();
		assertEquals("Green Leaf", next(a).getStringExtra("store_name"));
		// Opening a store also writes the shop's uid into the static AppConfig.uid, so the test
		// reads it after the click.
		assertEquals("103", AppConfig.uid);
		// Child 0 of the brand list is the recommendation block.
		a.brandListView.getChildAt(1).performClick();
		assertEquals("Sunny Mart", next(a).getStringExtra("store_name"));
	}

	/** Scrolls the brand list to its end; true when that showed the loading footer. */
	private static boolean scrollToEnd(HomeShopActivity a) {
		// Selecting the last row brings the end of the list on screen, which triggers loading the
		// next page.
		a.brandListView.setSelection(a.brandListView.getCount() - 1);
		// Tasks run one at a time, at most 20, so the loop stops while the footer is visible
		// instead of also running later tasks that may hide it again.
		for (int i = 0; i < 20 && a.brandLoadingLayout.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		return a.brandLoadingLayout.getVisibility() == View.VISIBLE;
	}

	/** Pulls the brand list down from its top; returns the refresh header, which it checks shows. */
	private static View pull(HomeShopActivity a) {
		// Idling the looper lets the selection settle, so the pull starts with the list at its
		// top.
		a.brandListView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// All three events are at x 50, with y 10 on the down and 200 on the move and up: a
			// 190-pixel drag downwards.
			a.brandPullToRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, i == 0 ? 10 : 200, 0));
		}
		View header = a.brandPullToRefresh.getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		return header;
	}

	@Test
	public void brandListPagesToTheEndAndRefreshes() throws Exception {
		HomeShopActivity a = open(R.id.brand_title);
		waitFor(() -> a.brandAdapter != null);
		// Starting from 6 shops, one more page brings the adapter to 8.
		assertEquals(true, scrollToEnd(a));
		waitFor(() -> a.brandAdapter.getCount() == 8);
		assertEquals("Cedar Books", AppState.brandShops.get(7).get("app_name"));
		// The page after the last shop is empty (it may already have been asked for).
		scrollToEnd(a);
		waitFor(() -> a.brandNoGoodsText.getVisibility() == View.VISIBLE);
		// At the end the footer is hidden and the count stays 8, and a further scroll no longer
		// shows the footer.
		assertEquals(View.GONE, a.brandLoadingLayout.getVisibility());
		assertEquals(8, a.brandAdapter.getCount());
		assertEquals(false, scrollToEnd(a));

		View header = pull(a);
		waitFor(() -> header.getVisibility() == View.GONE);
		// The refresh reloads only the first page, so the count drops back to 6 and the end text
		// is cleared, which lets paging start again.
		assertEquals(6, a.brandAdapter.getCount());
		assertEquals(View.GONE, a.brandNoGoodsText.getVisibility());
		assertEquals(true, scrollToEnd(a));
		// That page's reply lands here, not in the next test.
		waitFor(() -> a.brandLoadingLayout.getVisibility() == View.GONE);
	}

	@Test
	public void failedBrandRequestsKeepTheShopsAndEnd() throws Exception {
		HomeShopActivity a = open(R.id.brand_title);
		waitFor(() -> a.brandAdapter != null);
		// With the server stopped, the next page request fails.
		server.stop();
		assertEquals(true, scrollToEnd(a));
		waitFor(() -> a.brandLoadingLayout.getVisibility() == View.GONE);
		// A failed page keeps the 6 shops already shown and does not show the end text.
		assertEquals(6, a.brandAdapter.getCount());
		assertEquals(View.GONE, a.brandNoGoodsText.getVisibility());
		// Paging stops instead of asking again and again.
		assertEquals(false, scrollToEnd(a));
		View header = pull(a);
		waitFor(() -> header.getVisibility() == View.GONE);
		// The refresh fails as well, and the shops shown before it stay.
		assertEquals(6, a.brandAdapter.getCount());
	}
}
