/*
 * Holds the one SharedPreferences file, "store" in private mode, that the app reads and writes.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: "phone_account", "HeadPortrait", "guang_gao" and the cart count stored
 * under the account string.
 */
public class PreferenceHelper {
	private static PreferenceHelper instance;
	private final SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE);
	}

	/** Called once by the application. */
	public static void init(Context context) {
		// getInstance returns null until this runs; MyApplication calls it in onCreate, which
		// Android runs before any activity is created.
		instance = new PreferenceHelper(context);
	}

	public static PreferenceHelper getInstance() {
		return instance;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}
}
