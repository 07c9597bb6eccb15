/*
 * Robolectric tests of logging in, the cart page and the personal centre in HomeShopActivity, run
 * against the server at HttpConfig.apiUrl. Tests start screens through the local helpers and
 * change the server-side cart by posting directly. Many replies arrive asynchronously, so
 * assertions that depend on them wait on the activity's fields before checking. Shared state in
 * AppState and the preferences is what several tests read back.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.store12769.R;
import com.mx.talbetia.lord.common.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import adapter.CartAdapter;
import config.AppState;
import http.HttpTask;

public class CartMyCenterTest extends ShopTestBase {
	/**
	 * The account every logged-in test uses; the cart count is stored in preferences under this
	 * string.
	 */
	private static final String PHONE = "13800000000";

	/**
	 * setup() takes the activity through create, start and resume before the tab click, so page
	 * loads begun then are already under way.
	 */
	private static HomeShopActivity launch(int tab) {
		HomeShopActivity a = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		a.findViewById(tab).performClick();
		return a;
	}

	/**
	 * Posts synchronously on the test thread, so the server's cart has changed before the next
	 * line reloads the page.
	 */
	private static void addToCart(String gid) {
		HttpTask.post("{\"request\":\"ADDCAR\",\"param\":{\"gid\":\"" + gid + "\",\"token\":\"" + AppState.userInfo.get("token") + "\"}}");
	}

	/**
	 * Fills the form and submits, returning at once; callers wait for the outcome themselves.
	 */
	private static Activity login(String phone, String password) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void logInKeepsTheUserAndCloses() throws Exception {
		Activity login = login(PHONE, "123456");
		waitFor(() -> AppState.userInfo != null);
		assertFalse(AppState.userInfo.get("token").isEmpty());
		// A successful log-in also saves the phone as "phone_account", which the cart count key
		// later depends on.
		assertEquals(PHONE, PreferenceHelper.getInstance().getPreferences().getString("phone_account", ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void anEmptyFieldOrARefusedLogInKeepsTheScreen() throws Exception {
		// An empty password is refused locally with the resource toast, before any request is
		// sent.
		Activity login = login(PHONE, "");
		assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		login = login(PHONE, "wrong");
		// A refused log-in shows the server's message text and keeps the user null and the screen
		// open.
		waitFor(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(AppState.userInfo);
		assertFalse(login.isFinishing());
	}

	@Test
	public void aGuestsCartIsEmptyAndGoShoppingReturnsHome() {
		// Without a user the cart tab shows the empty layout and hides the list.
		HomeShopActivity a = launch(R.id.shopping_cart_title);
		assertEquals(View.VISIBLE, a.cartEmptyLayout.getVisibility());
		assertEquals(View.GONE, a.cartListView.getVisibility());
		a.findViewById(R.id.mall_shopcar_go_shopping).performClick();
		// Go shopping returns the pager to page 0, the home page.
		assertEquals(0, ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void theUsersCartIsListedAndItsCountLightsTheCartTab() throws Exception {
		logIn();
		HomeShopActivity a = launch(R.id.shopping_cart_title);
		waitFor(() -> a.cartAdapter != null);
		// The logged-in cart starts empty, so the editor is hidden as well as the list.
		assertEquals(View.VISIBLE, a.cartEmptyLayout.getVisibility());
		assertEquals(View.GONE, a.cartEditorLayout.getVisibility());
		addToCart("1");
		addToCart("2");
		// Leaving the cart tab and coming back makes the page load the cart again, now with two
		// rows.
		a.findViewById(R.id.home_page_title).performClick();
		a.findViewById(R.id.shopping_cart_title).performClick();
		waitFor(() -> a.cartAdapter.getCount() == 2);
		// assertSame checks that the adapter serves the very list in AppState, not a copy.
		assertSame(AppState.cartList.get(0), a.cartAdapter.getItem(0));
		assertEquals(View.VISIBLE, a.cartListView.getVisibility());
		assertEquals(View.GONE, a.cartEmptyLayout.getVisibility());
		View row = a.cartAdapter.getView(1, null, a.cartListView);
		assertEquals(AppState.cartList.get(1).get("name"), ((TextView) row.findViewById(R.id.cart_item_name)).getText().toString());
		// Two rows give 2 under the phone key, the value the cart tab's icon reads.
		assertEquals(2, PreferenceHelper.getInstance().getPreferences().getInt(PHONE, 0));
		a.findViewById(R.id.home_page_title).performClick();
		TextView cartTab = (TextView) a.findViewById(R.id.shopping_cart_title);
		// Once back on home, a non-empty cart gives the cart tab this drawable as its top icon.
		assertEquals(R.drawable.shopping_cart_log3, shadowOf(cartTab.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	@Test
	public void leavingEditModeRemovesTheMarkedRows() throws Exception {
		logIn();
		addToCart("1");
		addToCart("2");
		addToCart("3");
		HomeShopActivity a = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		waitFor(() -> a.cartAdapter != null);
		// The adapter from the start-up load, kept so the wait below can tell a newer reply from
		// it.
		CartAdapter started = a.cartAdapter;
		a.findViewById(R.id.shopping_cart_title).performClick();
		// onStart and the cart page each load the cart; a later reply would drop the marks.
		waitFor(() -> a.cartAdapter != started && a.cartAdapter.getCount() == 3);
		// The first click enters edit mode, relabels the editor "done" and shows a mark on each
		// row.
		a.cartEditorLayout.performClick();
		assertEquals(a.getString(R.string.done), a.cartEditorText.getText().toString());
		CheckBox mark = (CheckBox) a.cartAdapter.getView(1, null, a.cartListView).findViewById(R.id.cart_item_mark);
		assertEquals(View.VISIBLE, mark.getVisibility());
		// Marking row 1, gid "2", records its id and sets position 1 in cartStates.
		mark.performClick();
		waitFor(() -> a.cartSelectedIds.contains("2"));
		assertEquals(Boolean.TRUE, AppState.cartStates.get(1));
		// The second click leaves edit mode and removes the marked rows. The reload leaves gids
		// "1" and "3" in order and the selection empty.
		a.cartEditorLayout.performClick();
		assertEquals(a.getString(R.string.edit), a.cartEditorText.getText().toString());
		waitFor(() -> a.cartAdapter.getCount() == 2);
		assertEquals("1", AppState.cartList.get(0).get("gid"));
		assertEquals("3", AppState.cartList.get(1).get("gid"));
		assertTrue(a.cartSelectedIds.isEmpty());
	}

	@Test
	public void myCentreShowsTheGuestOrTheUser() throws Exception {
		HomeShopActivity guest = launch(R.id.myCenter_title);
		assertEquals(guest.getString(R.string.the_login), guest.myCenterEditorButton.getText().toString());
		assertEquals(guest.getString(R.string.tourists), guest.myAccountNum.getText().toString());
		guest.myCenterEditorButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		// A 30×30 PNG is stored as the Base64 "HeadPortrait" before log-in, so the page can show
		// it as the head image.
		Bitmap head = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		head.compress(Bitmap.CompressFormat.PNG, 100, out);
		PreferenceHelper.getInstance().getPreferences().edit()
				.putString("HeadPortrait", android.util.Base64.encodeToString(out.toByteArray(), 0)).commit();
		logIn();
		HomeShopActivity a = launch(R.id.myCenter_title);
		// The order counts arrive with a separate reply, so the wait is on orderStatus before
		// reading them.
		waitFor(() -> a.orderStatus != null);
		assertEquals(PHONE, a.myAccountNum.getText().toString());
		assertEquals(30, ((BitmapDrawable) a.myHeadImage.getDrawable()).getBitmap().getWidth());
		// The five counts in order are to-pay, to-deliver, to-receive, to-evaluate and refund.
		assertEquals("2 1 3 0 0", a.statePayNum.getText() + " " + a.stateDeliveryNum.getText() + " "
				+ a.stateGoodsNum.getText() + " " + a.stateEvaluationNum.getText() + " " + a.stateRefundNum.getText());
		a.findViewById(R.id.mycenter_state_nopay).performClick();
		// The unpaid entry opens its list with status "1".
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("status"));
	}

	@Test
	public void loggingOutFromTheSettingsPopupReturnsToTheGuestState() throws Exception {
		logIn();
		HomeShopActivity a = launch(R.id.myCenter_title);
		a.myCenterEditorButton.performClick();
		View logOut = null;
		// The popup adds its own window, so its log-out view is found among the window manager's
		// views rather than in the activity.
		for (View v : ((ShadowWindowManagerImpl) shadowOf((WindowManager) a.getSystemService(Activity.WINDOW_SERVICE))).getViews()) {
			if (v.findViewById(R.id.popup_log_out) != null) {
				logOut = v.findViewById(R.id.popup_log_out);
			}
		}
		logOut.performClick();
		waitFor(() -> a.myAccountNum.getText().toString().equals(a.getString(R.string.tourists)));
		assertNull(AppState.userInfo);
		assertEquals(a.getString(R.string.the_login), a.myCenterEditorButton.getText().toString());
		// Logging out also returns the cart page to its empty state.
		assertEquals(View.VISIBLE, a.cartEmptyLayout.getVisibility());
		assertEquals(View.GONE, a.cartListView.getVisibility());
	}

	@Test
	public void theCameraOrPickedPictureBecomesTheStoredHead() throws Exception {
		logIn();
		HomeShopActivity a = launch(R.id.myCenter_title);
		a.myHeadImage.performClick();
		// The negative button leads to the camera and the positive one to the gallery picker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the work posted by the dialog click run, so the started
		// intent can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
		assertEquals(100, ((BitmapDrawable) a.myHeadImage.getDrawable()).getBitmap().getHeight());
		assertFalse(PreferenceHelper.getInstance().getPreferences().getString("HeadPortrait", "").isEmpty());

		a.myHeadImage.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Registering the stream lets the content resolver open the picked uri; a 40×80 pick is
		// expected to show 400 high.
		shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(400, ((BitmapDrawable) a.myHeadImage.getDrawable()).getBitmap().getHeight());
	}
}
