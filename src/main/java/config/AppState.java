/*
 * Static fields that carry the user, the customer-service details, cached reply lists and the
 * cart's edit marks between screens for the life of the process. Nothing here synchronises them,
 * so they are meant to be read and written on the UI thread.
 */
package config;

import java.util.ArrayList;
import java.util.HashMap;

import model.DataMap;

/**
 * State shared between the screens while the app runs.
 */
public class AppState {
	/** The logged-in user ("token", "phone", "address"); null for a guest. */
	public static HashMap<String, String> userInfo = null;
	/** Customer service ("phone", "address"). */
	public static HashMap<String, String> serviceInfo = null;

	/**
	 * The lists start null and stay null until a screen stores its reply; readers must check
	 * before use.
	 */
	public static ArrayList<DataMap<String, Object>> searchCache = null;
	public static ArrayList<DataMap<String, Object>> cachedGoods = null;
	public static ArrayList<DataMap<String, Object>> cachedShop = null;
	public static ArrayList<DataMap<String, Object>> goodsList = null;
	public static ArrayList<DataMap<String, Object>> brandShops = null;
	public static ArrayList<DataMap<String, Object>> buyEarlyList = null;
	/**
	 * Replaced whole by each cart reply; the cart adapter is built over this same list.
	 */
	public static ArrayList<DataMap<String, Object>> cartList = null;
	public static ArrayList<DataMap<String, Object>> newGoodsCache = null;
	public static ArrayList<DataMap<String, Object>> allGoodsCache = null;

	public static HashMap<String, Object> cartMessages = null;
	/** Cart rows marked while editing, by position. */
	public static HashMap<Integer, Boolean> cartStates = null;

	/**
	 * Defaults used before any screen records where the user is.
	 */
	public static String currentPageName = "homePage";
	public static String currentSection = "storehome";
}
