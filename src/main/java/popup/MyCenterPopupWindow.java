/*
 * The settings popup for the personal centre, sized to its content and focusable. Its log-out
 * entry closes the popup, clears the shared user, then sends message 0 to the handler given. The
 * handler therefore sees the user already gone.
 */
package popup;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mx.store12769.R;

import config.AppState;

/**
 * My centre's settings menu. Its log-out entry clears the user and tells handler, which returns
 * the page to the guest state.
 */
public class MyCenterPopupWindow extends PopupWindow {

	public MyCenterPopupWindow(Activity activity, final Handler handler) {
		super(activity);
		setContentView(activity.getLayoutInflater().inflate(R.layout.my_center_popup, null));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		getContentView().findViewById(R.id.popup_log_out).setOnClickListener(v -> {
			// The popup is dismissed first, and the user is cleared before the handler runs, so
			// the page it redraws finds no user.
			dismiss();
			AppState.userInfo = null;
			handler.sendEmptyMessage(0);
		});
	}
}
