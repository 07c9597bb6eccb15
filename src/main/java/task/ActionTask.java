/*
 * An HttpTask that also holds an action name and a populating flag; neither changes the request.
 */
package task;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class ActionTask extends HttpTask {
	public final String action;
	public final boolean populating;

	public ActionTask(String tag, Context context, ViewGroup blockingView, String action, String json, boolean populating) {
		super(tag, context, blockingView, json);
		this.action = action;
		this.populating = populating;
	}
}
