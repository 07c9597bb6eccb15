/*
 * An HttpTask that carries a single flag beside the usual request.
 */
package malltask;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class GoodsTask extends HttpTask {
	public final boolean single;

	public GoodsTask(String tag, Context context, ViewGroup blockingView, String json, boolean single) {
		super(tag, context, blockingView, json);
		this.single = single;
	}
}
