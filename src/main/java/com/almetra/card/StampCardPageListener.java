/*
 * Passes every scroll position to setCurrentPage. Because onPageScrolled reports the left-most
 * visible page, the label moves on when a forward swipe completes but as soon as a backward one
 * starts.
 */
package com.almetra.card;

import android.support.v4.view.ViewPager;

class StampCardPageListener implements ViewPager.OnPageChangeListener {
	final StampCardFragment owner;

	StampCardPageListener(final StampCardFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(final int position) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		owner.setCurrentPage(position);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
