package com.almetra.menu3;

import android.support.v4.view.dh;

class PagerChangeListener implements dh {
	
	final MenuPagerFragment owner;
	
	PagerChangeListener(MenuPagerFragment m) {
		owner = m;
	}
	
	@Override
	public void a(int i) {
	}

	/**
	 * Forwards position on every call of this method. The other two callbacks do nothing.
	 */
	@Override
	public void a(int position, float offset, int offsetPixels) {
		owner.listener.onPageChanged(position);
	}

	@Override
	public void b(int i) {
	}
	
}
