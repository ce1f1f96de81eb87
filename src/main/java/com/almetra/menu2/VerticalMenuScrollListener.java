/*
 * Tracks scrolling of VerticalMenuFragment's grid: each scroll stores the first visible position
 * in the fragment, and each scroll-state change posts a ScrollStateRunnable to the grid's message
 * queue.
 */
package com.almetra.menu2;

import android.widget.AbsListView;

class VerticalMenuScrollListener implements AbsListView.OnScrollListener {

	final VerticalMenuFragment fragment;
	
	VerticalMenuScrollListener(VerticalMenuFragment fragment) {
		
		// save fragment
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// save last state
		this.fragment.firstVisible = firstVisibleItem;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// call UI thread
		this.fragment.gridView.post(new ScrollStateRunnable(this, scrollState));
	}
}
