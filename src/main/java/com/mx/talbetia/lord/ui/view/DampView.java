/*
 * A ScrollView that stretches a head view while the content is pulled down past its top. A drag is
 * tracked from its first MOVE: the start Y and the head's height are recorded then. Each further
 * downward move at scroll position 0 sets the head's layout height. UP or CANCEL restores the
 * recorded height and ends the drag.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose head view (setView) stretches by a third of the pull when it is pulled down
 * at the top, and springs back on release.
 */
public class DampView extends ScrollView {
	/**
	 * Without a head view set, touches go straight to ScrollView.
	 */
	private View view;
	/**
	 * The head's height when the drag began, restored on release.
	 */
	private int height;
	/**
	 * -1 means no drag is in progress; any value of 0 or more is the Y where it began.
	 */
	private float startY = -1;

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(View view) {
		this.view = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The start is taken from the first MOVE, not DOWN, so a drag begun anywhere is
				// measured from there.
				if (startY < 0) {
					startY = event.getY();
					height = view.getHeight();
				}
				if (getScrollY() == 0 && event.getY() > startY) {
					// A third of the pull is added: pulling 90 px further down grows the head by
					// 30 px.
					params.height = height + (int) ((event.getY() - startY) / 3);
					view.setLayoutParams(params);
					// Consuming the event here keeps ScrollView from also scrolling while the head
					// stretches.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Restores only if this drag stretched the head; in every case the drag state is
				// reset below.
				if (startY >= 0 && params.height > height) {
					params.height = height;
					view.setLayoutParams(params);
				}
				startY = -1;
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
