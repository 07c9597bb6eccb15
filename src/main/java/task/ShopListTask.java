/*
 * An HttpTask that also holds a store uid and a single flag; neither changes the request sent.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class ShopListTask extends HttpTask {
	public final String uid;
	public final boolean single;

	public ShopListTask(String tag, Context context, ViewGroup blockingView, String json, String uid, boolean single) {
		super(tag, context, blockingView, json);
		this.uid = uid;
		this.single = single;
	}
}
