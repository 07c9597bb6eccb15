package popup;

import android.app.Activity;
import android.os.Handler;
import android.widget.PopupWindow;

public class MyCenterPopupWindow extends PopupWindow {

	public MyCenterPopupWindow(Activity activity, Handler handler) {
		super(activity);
	}
}
