/*
 * Keeps MenuSlideFragment.currentPage in step with the ViewPager during scrolling and has the
 * fragment recolor its page dots. The selection and scroll-state callbacks do nothing.
 */
package com.almetra.menu;

import android.support.v4.view.ViewPager;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {

	final MenuSlideFragment parentFragment;
	
	MenuPageChangeListener(MenuSlideFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onPageSelected(int value) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager reports here the index of the leftmost page shown, so the highlight follows
		// the drag.
		parentFragment.currentPage = position;
		parentFragment.updateIndicators();
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}
};
