/*
 * Moves the category pager one page forward with smooth scrolling; for example, from page 4 it
 * requests page 5.
 */
package com.almetra.categorylist;

import android.view.View;

class NextArrowClickListener implements View.OnClickListener{

	final CategoryPagerActivity fragment;
	NextArrowClickListener(CategoryPagerActivity fragmentValue){
		this.fragment = fragmentValue;
	}
	@Override
	public void onClick(View v) {
		fragment.categoryPager.setCurrentItem( fragment.getPagePosition(1),true);
		
	}

}
