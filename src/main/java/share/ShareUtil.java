/*
 * Builds a plain-text share intent and shows the system chooser so the user picks the target app.
 */
package share;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

	/** Offers title, content and url to the platform's share sheet. */
	public static void share(Activity activity, String title, String content, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Content and url are joined with one space into the shared text.
		intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
