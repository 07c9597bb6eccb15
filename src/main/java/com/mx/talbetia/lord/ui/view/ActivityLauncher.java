/*
 * Starts a detail screen for one list entry and decides which extras it carries. The store screen
 * gets the store through the shared AppConfig.uid plus a name extra. Every other target gets an
 * "id" extra. The short overload passes no info and so always reads from the list.
 */
package com.mx.talbetia.lord.ui.view;

import android.app.Activity;
import android.content.Intent;

import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;

import java.util.ArrayList;

import config.AppConfig;
import model.DataMap;

/**
 * Opens one entry of a shop or category list: info when given, else list[index]. Does nothing
 * while there is no such entry (its data has not arrived).
 */
public class ActivityLauncher {

	public static void launch(int index, Activity activity, Class<?> target, String from,
			ArrayList<DataMap<String, Object>> list) {
		launch(index, activity, target, from, list, null);
	}

	public static void launch(int index, Activity activity, Class<?> target, String from,
			ArrayList<DataMap<String, Object>> list, DataMap<String, Object> info) {
		// An explicit info wins over the list, and then index and list are not checked at all.
		if (info == null) {
			// A null list or an index past its end is a no-op, so callers may bind clicks before
			// the data arrives.
			if (list == null || index >= list.size()) {
				return;
			}
			info = list.get(index);
		}
		Intent intent = new Intent(activity, target);
		// Every target receives FROM_LAY with the caller's from value.
		intent.putExtra("FROM_LAY", from);
		if (target == HomeStoreActivity.class) {
			// The store screen reads its store from AppConfig.uid.
			AppConfig.uid = String.valueOf(info.get("uid"));
			intent.putExtra("store_name", String.valueOf(info.get("app_name")));
		} else {
			// The id is passed as text whatever its parsed type.
			intent.putExtra("id", String.valueOf(info.get("id")));
		}
		activity.startActivity(intent);
	}
}
