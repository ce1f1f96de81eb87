/*
 * A ListView whose touch scrolling can be switched off with setScrollingEnabled. While disabled,
 * it neither takes touches away from its children nor accepts the start of a gesture.
 */
package com.android.tu.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class LockableListView extends ListView {
	private boolean scrollingEnabled = true;

	public LockableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LockableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockableListView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return (scrollingEnabled) ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false on ACTION_DOWN stops the platform from sending this view the rest of
			// that gesture, which blocks scrolling. All other actions still go to ListView.
			if (scrollingEnabled)
				return super.onTouchEvent(ev);
			else
				return scrollingEnabled;
		default:
			return super.onTouchEvent(ev);
		}
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}
}
