/*
 * Moves the category pager one page back with smooth scrolling; for example, from page 4 it
 * requests page 3.
 */
package com.almetra.categorylist;

import android.view.View;

class  PrevArrowClickListener implements View.OnClickListener{

	final CategoryPagerActivity  fragment;
	PrevArrowClickListener(CategoryPagerActivity fragment){
		this.fragment  = fragment;
	}
	@Override
	public void onClick(View v) {
		
		fragment.categoryPager.setCurrentItem(fragment.getPagePosition(-1),true);
		
	}

}
