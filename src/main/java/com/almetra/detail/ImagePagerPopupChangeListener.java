/*
 * Page-change listener that copies the selected position into the activity's currentIndex and
 * redraws the index text; scroll progress and scroll state are ignored.
 */
package com.almetra.detail;

import android.support.v4.view.ViewPager;

/**
 * Keeps the popup's index text on the page shown.
 */
class ImagePagerPopupChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerPopupActivity activity;

	ImagePagerPopupChangeListener(ImagePagerPopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Set before the redraw, which reads it.
		activity.currentIndex = position;
		activity.updateIndexText();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
