/*
 * Forwards touches on the photo pager to the fragment's touchListener. Action 0, touch down, calls
 * showLoading, and action 1, touch up, calls hideLoading. It returns false so the pager still
 * handles every event.
 */
package com.almetra.brand;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
	final PhotoFragment owner;

	PhotoTouchListener(final PhotoFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		if (motionEvent.getAction() == 0) {
			owner.touchListener.showLoading();
		} else if (motionEvent.getAction() == 1) {
			owner.touchListener.hideLoading();
		}
		return false;
	}
}
