/*
 * An HttpTask with nothing added; it posts json just as HttpTask does.
 */
package favorite;

import android.content.Context;
import android.view.ViewGroup;

import http.HttpTask;

public class FavoriteRemoveTask extends HttpTask {
	public FavoriteRemoveTask(String tag, Context context, ViewGroup blockingView, String json) {
		super(tag, context, blockingView, json);
	}
}
