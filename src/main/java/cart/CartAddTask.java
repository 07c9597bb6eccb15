/*
 * Runs a request through HttpTask with the given tag, context, blocking view and JSON body, and
 * adds nothing of its own.
 */
package cart;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class CartAddTask extends HttpTask {
	public CartAddTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
