/*
 * Reacts to the category pager settling on a new page. It marks the filter under that page as the
 * only selected one and hands that filter's id and the current search text to the activity's list
 * fragment. It then calls load to refresh the list. All of its state lives in package-visible
 * fields of CategoryPagerActivity.
 */
package com.almetra.categorylist;

import android.support.v4.view.ViewPager;

import com.almetra.objects.FilterObject;

class  CategoryPageChangeListener implements ViewPager.OnPageChangeListener
 {

	final CategoryPagerActivity fragment;
	 CategoryPageChangeListener(CategoryPagerActivity fragment ){
		 this.fragment = fragment;
	 }
	 
	   @Override
       public void onPageSelected(int position) {
		   
       }

       @Override
       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

       }

       @Override
       public void onPageScrollStateChanged(int state) {
           //Checking if it is in idle state and the page has changed
        		if( state == 0 && fragment.pageState != null    && fragment.pageState.currentPosition !=  fragment.categoryPager.getCurrentItem()     ){
        		
		          			// The position is stored first, so later idle events on the same page
		          			// do not reload again.
		          			fragment.pageState.currentPosition =  fragment.categoryPager.getCurrentItem() ;
		          			for (FilterObject filterObject : fragment.filters){
		          				filterObject.setSelected("false");
		          			}
		          			
		          			// The modulo wraps the page index onto the filter list; for example,
		          			// with 5 filters, page 12 selects filter 2.
		          			fragment.filters.get( fragment.categoryPager.getCurrentItem()  %   fragment.filters.size() ).setSelected("true");
		
		          			fragment.selectedIds = fragment.filters.get( fragment.categoryPager.getCurrentItem() % fragment.filters.size() ).getId();
		          			
		          			fragment.listFragment.cateStr =  fragment.selectedIds;
		          			fragment.listFragment.searchStr =  fragment.searchText;
		          			
		          			fragment.load();	
        		}	  	   	   
       }

}
