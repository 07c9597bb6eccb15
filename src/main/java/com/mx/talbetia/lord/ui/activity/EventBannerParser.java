/*
 * Gson reads the generic map type from this subclass when parsing the reply.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

/** The EVENTBANNER reply as a map. */
public class EventBannerParser extends TypeToken<HashMap<String, Object>> {
	public EventBannerParser(HomeStoreActivity a) {
	}
}
