package com.almetra.menu3;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
	
	final MenuPagerFragment owner;

	private int lastPosition = -1;
	
	PagerChangeListener(MenuPagerFragment m) {
		owner = m;
	}
	
	@Override
	public void onPageSelected(int i) {
	}

	/**
	 * Forwards position once the pager has settled on a different page. The other two callbacks do nothing.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (offset == 0f && position != lastPosition) {
			lastPosition = position;
			owner.listener.onPageChanged(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
	
}
