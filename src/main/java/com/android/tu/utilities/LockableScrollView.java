/*
 * Wraps a ScrollView with an on/off switch: while scrollingEnabled is false, the view does not
 * intercept its children's touches and does not take a new touch of its own.
 */
package com.android.tu.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off with setScrollingEnabled; scrolling starts enabled.
 */
public class LockableScrollView extends ScrollView {
	private boolean scrollingEnabled = true;

	public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockableScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollingEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Refusing only ACTION_DOWN is enough, because a view that returns false for the down
		// event gets none of the gesture's later events.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && !scrollingEnabled)
			return false;
		return super.onTouchEvent(ev);
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}
}
