/*
 * Fetches home-screen data. Each public method names a request and one parameter, and request
 * wraps them as {"request": name, "param": {key: value}}, posts that on a new thread, and blocks
 * until the reply text returns.
 */
package api;

import com.mx.talbetia.lord.common.util.JsonUtil;

import java.util.HashMap;
import java.util.concurrent.FutureTask;

import config.AppConfig;
import http.HttpTask;

/**
 * Requests whose reply text the callers wait for. Some callers run on the UI thread, so each
 * request runs on a thread of its own while the caller waits. Null when no reply came.
 */
public class HomeApi {

	public static String getBannerJson() {
		return request("BANNER", "mid", AppConfig.mid);
	}

	public static String getAdJson() {
		return request("ADINFO", "mid", AppConfig.mid);
	}

	/** The event banner of the store AppConfig.uid. */
	public static String fetchEventBanner() {
		return request("EVENTBANNER", "uid", AppConfig.uid);
	}

	private static String request(String name, String key, String value) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put(key, value);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", name);
		request.put("param", param);
		final String json = JsonUtil.toJson(request);
		FutureTask<String> post = new FutureTask<String>(() -> HttpTask.post(json));
		new Thread(post).start();
		try {
			// A failure of the post, or an interrupted wait, comes back as null.
			return post.get();
		} catch (Exception e) {
			return null;
		}
	}
}
