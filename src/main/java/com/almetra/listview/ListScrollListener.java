/*
 * Calls the fragment's loadMore on every onScroll while itemsObjectDict is still empty. Once any
 * item is stored, only the idle scroll state triggers it.
 */
package com.almetra.listview;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final BaseListviewFragment fragment;
	ListScrollListener(BaseListviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.itemsObjectDict.size() == 0) {
			fragment.loadMore();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Rows that came into view are loaded once scrolling stops.
		if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			fragment.loadMore();
		}
	}
}
