/*
 * Feeds MenuPagerFragment's pager: a(position) builds a new MenuGridFragment for that position
 * with the total item count, and b() returns owner.pageCount.
 */
package com.almetra.menu3;

import android.support.v4.app.ad;
import android.support.v4.app.m;
import android.support.v4.app.u;

class MenuPagerAdapter extends ad {

	final MenuPagerFragment owner;

	public MenuPagerAdapter(MenuPagerFragment owner, u fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public m a(int position) {
		return new MenuGridFragment(owner.fragmentManager, position, owner.itemsPerPage);
	}

	@Override
	public int b() {
		return owner.pageCount;
	}
}
