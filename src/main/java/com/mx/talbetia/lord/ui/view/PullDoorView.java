/*
 * A layout that slides with an upward push and either leaves or drops back on release. Only upward
 * movement moves it, and only the release decides the outcome.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The ad overlay: follows a push upwards, and slides away once pushed up by a third of its height;
 * a shorter push lets it fall back.
 */
public class PullDoorView extends RelativeLayout {
	private float downY;

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used because the view itself moves, which would shift view-relative
			// coordinates during the drag.
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamped at 0, so pulling down never moves it below its rest place.
			setTranslationY(Math.min(0, event.getRawY() - downY));
			break;
		case MotionEvent.ACTION_UP:
			// Integer third of the height: for a 900 px view, a push of more than 300 px slides it
			// off and then hides it; 300 px or less animates it back to 0.
			if (downY - event.getRawY() > getHeight() / 3) {
				animate().translationY(-getHeight()).withEndAction(() -> setVisibility(GONE));
			} else {
				animate().translationY(0);
			}
			break;
		}
		return true;
	}
}
