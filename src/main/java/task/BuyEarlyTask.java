/*
 * An HttpTask that carries a single flag beside the usual request.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class BuyEarlyTask extends HttpTask {
	public final boolean single;

	public BuyEarlyTask(String tag, Context context, ViewGroup blockingView, String json, boolean single) {
		super(tag, context, blockingView, json);
		this.single = single;
	}
}
