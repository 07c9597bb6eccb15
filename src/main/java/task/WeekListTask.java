/*
 * An HttpTask that also holds a populating flag; the request sent is unchanged by it.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class WeekListTask extends HttpTask {
	public final boolean populating;

	public WeekListTask(String tag, Context context, ViewGroup blockingView, String json, boolean populating) {
		super(tag, context, blockingView, json);
		this.populating = populating;
	}
}
