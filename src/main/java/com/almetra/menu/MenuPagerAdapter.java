/*
 * Supplies the ViewPager with a new MenuPageFragment per page, each sharing the slide fragment's
 * lists, intent and columns. It reports the page count as items divided by itemsPerPage, rounded
 * up.
 */
package com.almetra.menu;

import android.support.v4.app.ad;
import android.support.v4.app.m;
import android.support.v4.app.u;

class MenuPagerAdapter extends ad {

	final MenuSlideFragment fragment;
	
	public MenuPagerAdapter(MenuSlideFragment parentFragment, u fm) {
		super(fm);
		this.fragment = parentFragment;
	}
	
	@Override
	public m a(int position) {
		m fragment = new MenuPageFragment(this.fragment.items, this.fragment.pageKeys, this.fragment.intent, position, this.fragment.columns);
		return fragment;
		
	}
	
	@Override
	public int b() {
		// Rounds up; for example, 7 items with itemsPerPage 4 give 7 % 4 = 3, so 7 / 4 + 1 = 2
		// pages.
		return fragment.items.size() % fragment.itemsPerPage == 0 ? fragment.items.size() / fragment.itemsPerPage : fragment.items.size() / fragment.itemsPerPage + 1;
	}
};
