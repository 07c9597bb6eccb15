/*
 * An HttpTask adding nothing; its request is just the json it holds.
 */
package malltask;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class MallServiceTask extends HttpTask {
	public MallServiceTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
