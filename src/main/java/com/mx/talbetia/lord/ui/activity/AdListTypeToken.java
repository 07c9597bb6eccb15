/*
 * A Gson type token that stands for HashMap<String, Object>.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

public class AdListTypeToken extends TypeToken<HashMap<String, Object>> {
	public AdListTypeToken(HomeShopActivity a) {
	}
}
