package com.almetra.menu;

import android.support.v4.view.dh;

class MenuPageChangeListener implements dh {

	final MenuSlideFragment parentFragment;
	
	MenuPageChangeListener(MenuSlideFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void a(int value) {
	}
	
	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		// Stores the reported position as the current page and recolors every dot to match.
		parentFragment.currentPage = position;
		parentFragment.updateIndicators();
	}

	@Override
	public void b(int value) {
	}
};
