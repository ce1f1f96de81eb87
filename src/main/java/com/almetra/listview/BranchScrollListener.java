/*
 * Links scrolling to BranchListViewFragment.loadVisibleItems. While itemObjects is empty, every
 * scroll callback asks for a load. Once items exist, a load happens only when scrolling settles to
 * idle.
 */
package com.almetra.listview;

import android.util.Log;
import android.widget.AbsListView;

class BranchScrollListener implements AbsListView.OnScrollListener {
	final BranchListViewFragment fragment;
	
	BranchScrollListener(BranchListViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Log.i("BranchListViewFragment", "onScroll firstVisibleItem : " + firstVisibleItem + " visibleItemCount : " + visibleItemCount);
		if (fragment.itemObjects.size() == 0) {
			fragment.loadVisibleItems();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		Log.i("BranchListViewFragment", "onScrollStateChanged");
		if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			fragment.loadVisibleItems();
		}
	}
}
