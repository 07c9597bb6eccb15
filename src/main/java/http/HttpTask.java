/*
 * Sends one JSON request per execution to HttpConfig.apiUrl as an AsyncTask. onPreExecute disables
 * blockingView, and doInBackground stores the callbacks and posts. onPostExecute re-enables the
 * view, parses the reply and calls every callback with success or failure. A reply counts as
 * success only if it parses to a DataMap whose "code" is 1000; then "result" is handed on.
 */
package http;

import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.mx.talbetia.lord.common.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.RequestCallback;
import model.DataMap;

/**
 * Posts one JSON request to the shop server off the UI thread and hands the reply to the callbacks
 * given to execute(). blockingView, disabled while the request runs, and tag may be null.
 */
public class HttpTask extends AsyncTask<RequestCallback, Void, String> {
	public final String tag;
	public final Context context;
	public final ViewGroup blockingView;
	public final String json;
	/**
	 * Set on the worker thread and read in onPostExecute; AsyncTask runs those in order, so the
	 * array is in place by then.
	 */
	private RequestCallback[] callbacks;

	public HttpTask(String tag, Context context, ViewGroup blockingView, String json) {
		this.tag = tag;
		this.context = context;
		this.blockingView = blockingView;
		this.json = json;
	}

	@Override
	protected void onPreExecute() {
		if (blockingView != null) {
			blockingView.setEnabled(false);
		}
	}

	@Override
	protected String doInBackground(RequestCallback... callbacks) {
		this.callbacks = callbacks;
		return post(json);
	}

	@Override
	protected void onPostExecute(String reply) {
		if (blockingView != null) {
			blockingView.setEnabled(true);
		}
		// A null reply, from a network failure, skips parsing and ends as a failure.
		Object parsed = reply == null ? null : JsonUtil.parse(reply, new TypeToken<Object>() {});
		// Only an object reply can succeed; an array or a bare value becomes a failure with no
		// message.
		DataMap<?, ?> map = parsed instanceof DataMap ? (DataMap<?, ?>) parsed : null;
		boolean ok = map != null && map.get("code") != null
				&& Double.valueOf(map.get("code").toString()).intValue() == 1000;
		// All callbacks get the same outcome, in the order passed to execute().
		for (RequestCallback callback : callbacks) {
			if (ok) {
				callback.onSuccess(map.get("result"));
			} else {
				// The server's "msg" is passed when present; a missing reply, an unparsable reply
				// or one without "msg" gives null.
				callback.onFailure(map != null && map.get("msg") != null ? map.get("msg").toString() : null);
			}
		}
	}

	/** Posts json to HttpConfig.apiUrl and returns the reply text, or null when none came. */
	public static String post(String json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(HttpConfig.apiUrl).openConnection();
			// Ten seconds each to connect and to read; a timeout is an IOException and yields
			// null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(json.getBytes("UTF-8"));
			}
			// HttpURLConnection throws here for error statuses, so those replies also come back as
			// null.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads until read() returns -1; the body is decoded as UTF-8 only once complete.
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
				return reply.toString("UTF-8");
			}
		} catch (IOException e) {
			return null;
		}
	}
}
