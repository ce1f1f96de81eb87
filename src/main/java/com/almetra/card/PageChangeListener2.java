/*
 * Keeps ProductFragment's page counter in step with its ViewPager: each scroll callback copies the
 * position into currentPage and rewrites the paging label, while a selection is only logged.
 */
package com.almetra.card;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
	final ProductFragment fragment;
	PageChangeListener2(ProductFragment fragment) {
		this.fragment = fragment;
	}
	public void onPageSelected(int position) {
		Log.d("ViewPager", "selected : " + position);
	}

	/**
	 * The position here is the first visible page, so the label can change while a swipe is still
	 * in progress.
	 */
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		fragment.currentPage = position;
		fragment.updatePagingText(fragment.currentPage);
	}

	public void onPageScrollStateChanged(int state) {}
}
