/*
 * Runs cart requests such as DELCAR through HttpTask, and adds nothing of its own.
 */
package carttask;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class ShoppingCartTask extends HttpTask {
	public ShoppingCartTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
