/*
 * A vertical LinearLayout that wraps a list and adds a hidden "loading" header as its first child.
 * onInterceptTouchEvent takes the gesture once a drag moves down while the list is at its top.
 * onTouchEvent then fires the listener on release if the pull was long enough. The header stays
 * shown and further refreshes are refused until onHeaderRefreshComplete() is called.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store12769.R;

/**
 * Holds a list; pulling the list down from its top by more than PULL_DISTANCE pixels starts a
 * refresh, shown by a header until onHeaderRefreshComplete().
 */
public class NewPullToRefreshView extends LinearLayout {
	/**
	 * Pixels between DOWN and UP needed to refresh; 150 px starts one, while 100 px snaps back
	 * with nothing done.
	 */
	private static final int PULL_DISTANCE = 120;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(NewPullToRefreshView view);
	}

	private final TextView header;
	private OnHeaderRefreshListener listener;
	private float downY;
	/**
	 * True from the listener call until onHeaderRefreshComplete(); while set, a second pull does
	 * nothing.
	 */
	private boolean refreshing;

	public NewPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setText(R.string.loading);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		// The header is child 0, so the list must be added after it; listAtTop reads the last
		// child.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.listener = listener;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// DOWN is always seen here first, so downY also serves onTouchEvent's distance check.
			downY = event.getY();
		}
		// More than 10 px down with the list at its top hands the rest of the gesture to
		// onTouchEvent; smaller moves and upward drags stay with the list.
		return event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > 10 && listAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null
				&& event.getY() - downY > PULL_DISTANCE) {
			refreshing = true;
			header.setVisibility(VISIBLE);
			listener.onHeaderRefresh(this);
		}
		// Every event that reaches this view is consumed, even when no refresh starts.
		return true;
	}

	private boolean listAtTop() {
		// The last child must be an AbsListView, or this cast fails.
		AbsListView list = (AbsListView) getChildAt(getChildCount() - 1);
		// An empty list counts as at the top; otherwise its first row must be visible and not
		// scrolled above the edge.
		return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}
}
