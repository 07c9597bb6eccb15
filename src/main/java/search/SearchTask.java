/*
 * An HttpTask subclass with nothing added; it posts json just as HttpTask does.
 */
package search;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class SearchTask extends HttpTask {
	public SearchTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
