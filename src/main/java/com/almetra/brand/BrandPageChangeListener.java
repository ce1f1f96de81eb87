/*
 * Links the brand pager's scroll state to the activity's shared image loader. SCROLL_STATE_IDLE
 * calls g() on it, while SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING both call f(). Page
 * selection and scroll offsets are ignored.
 */
package com.almetra.brand;

import android.support.v4.view.ViewPager;
import android.util.Log;

class BrandPageChangeListener implements ViewPager.OnPageChangeListener {
	final BrandDetailActivity owner;

	BrandPageChangeListener(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(final int position) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		switch (state) {
		// Each swipe ends in the idle state, so the f() calls made during a drag are followed by
		// g() once the pager stops.
		case ViewPager.SCROLL_STATE_IDLE:
			owner.imageLoader7.g();
			Log.d("viewPager.setOnPageChangeListener", "imageLoader.resume())");
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			owner.imageLoader7.f();
			Log.d("viewPager.setOnPageChangeListener", "imageLoader.pause()");
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			owner.imageLoader7.f();
			Log.d("viewPager.setOnPageChangeListener", "imageLoader.pause()");
			break;
		}
	}

}
