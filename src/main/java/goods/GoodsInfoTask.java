/*
 * An HttpTask adding nothing; its request is just the json passed to it.
 */
package goods;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class GoodsInfoTask extends HttpTask {
	public GoodsInfoTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
