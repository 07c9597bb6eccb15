/*
 * An HttpTask with no behaviour of its own; it posts json exactly as the base class does.
 */
package favorite;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class FavoriteAddTask extends HttpTask {
	public FavoriteAddTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
