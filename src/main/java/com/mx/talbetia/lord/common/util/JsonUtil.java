/*
 * Converts between Java objects and the server's JSON. toJson serialises with Gson, while parse
 * walks Gson's element tree itself, so every object comes back as a DataMap that the adapters and
 * callbacks read by key.
 */
package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import model.DataMap;

/**
 * JSON in and out of the shop server's format.
 */
public class JsonUtil {

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * Parses json as the type of the token: every object arrives as a DataMap, every array as an
	 * ArrayList, numbers as Double. Returns null when json can't be parsed.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T parse(String json, TypeToken<T> type) {
		try {
			// The token only fixes T; the structure comes from the JSON itself, and a token that
			// does not match shows up as a ClassCastException where the result is used.
			return (T) convert(JsonParser.parseString(json));
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static Object convert(JsonElement element) {
		if (element.isJsonObject()) {
			DataMap<String, Object> map = new DataMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
				// Recursion handles nesting: {"a":[1,{"b":true}]} becomes a DataMap whose "a"
				// holds a list of 1.0 and a DataMap with b set to true.
				map.put(entry.getKey(), convert(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(convert(item));
			}
			return list;
		}
		if (element.isJsonNull()) {
			return null;
		}
		JsonPrimitive primitive = element.getAsJsonPrimitive();
		if (primitive.isNumber()) {
			// Every number becomes a Double, whether integral or not, so 3 reads back as 3.0.
			return primitive.getAsDouble();
		}
		// A primitive that is neither a number nor a boolean is a JSON string.
		return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
	}
}
