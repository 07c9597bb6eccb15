/*
 * An HttpTask adding nothing; its request is only the json it holds.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class TypeTwoTask extends HttpTask {
	public TypeTwoTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
