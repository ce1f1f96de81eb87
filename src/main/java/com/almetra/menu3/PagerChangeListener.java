package com.almetra.menu3;

import android.support.v4.view.dh;

class PagerChangeListener implements dh {
	
	final MenuPagerFragment owner;

	private int lastPosition = -1;
	
	PagerChangeListener(MenuPagerFragment m) {
		owner = m;
	}
	
	@Override
	public void a(int i) {
	}

	/**
	 * Forwards position once the pager has settled on a different page. The other two callbacks do nothing.
	 */
	@Override
	public void a(int position, float offset, int offsetPixels) {
		if (offset == 0f && position != lastPosition) {
			lastPosition = position;
			owner.listener.onPageChanged(position);
		}
	}

	@Override
	public void b(int i) {
	}
	
}
