/*
 * Applies a store-info reply to HomeStoreActivity and clears its loading flag on success and
 * failure alike. One reply can serve two pages, and optMethod picks which set of header views
 * bindStoreHeader fills. Text and images are written only for keys that are present and non-empty.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.view.ViewUtil;

import callback.RequestCallback;
import model.DataMap;
import task.StoreInfoTask;

/**
 * The STOREINFO reply becomes storeInfo and fills the header of the page named by optMethod:
 * the brand image on the store home, the introduction, address, shopkeeper and phone on the
 * contact-seller page.
 */
public class StoreInfoCallback implements RequestCallback {
	private final HomeStoreActivity a;
	private final String optMethod;

	/**
	 * The task and context arguments are not stored; only the activity and optMethod are used
	 * later.
	 */
	public StoreInfoCallback(HomeStoreActivity a, StoreInfoTask task, String optMethod, Context context) {
		this.a = a;
		this.optMethod = optMethod;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result) {
		// Cleared before anything else, so a reply that throws while binding still leaves the flag
		// reset.
		a.homeLoading = false;
		a.storeInfo = (DataMap<String, Object>) result;
		// Any optMethod other than "storehome", including a different spelling, takes the
		// contact-seller branch.
		if (optMethod.equals("storehome")) {
			a.bindStoreHeader(a.headerLogo, a.headerNameText, a.headerFansText, a.headerAllBabyText, a.headerNewText, a.headerDiscountText, a.headerBroadcastText, a.homeCollectionText, a.storeInfo);
			// A missing or empty "brand" leaves the header image as it was instead of loading an
			// empty url.
			if (a.storeInfo.get("brand") != null && !a.storeInfo.get("brand").equals("")) {
				ViewUtil.loadImage(a.storeInfo.get("brand").toString(), a.headerImage, ImageView.ScaleType.CENTER_CROP);
			}
		} else {
			a.bindStoreHeader(a.contactLogo, a.contactNameText, a.fansNumText, a.contactAllBabyText, a.contactNewText, a.contactDiscountText, a.contactBroadcastText, a.contactCollectionText, a.storeInfo);
			// views and keys pair by index, so "app_name" fills the shopkeeper text; keep both
			// arrays in the same order and length when adding a field.
			TextView[] views = { a.introduceContentText, a.introduceAddressText, a.shopkeeperText, a.serviceTelephoneText };
			String[] keys = { "info", "address", "app_name", "phone" };
			for (int i = 0; i < views.length; i++) {
				// Absent or empty values leave that view's previous text in place.
				if (a.storeInfo.get(keys[i]) != null && !a.storeInfo.get(keys[i]).equals("")) {
					views[i].setText(a.storeInfo.get(keys[i]).toString());
				}
			}
		}
	}

	@Override
	public void onFailure(String message) {
		a.homeLoading = false;
	}
}
