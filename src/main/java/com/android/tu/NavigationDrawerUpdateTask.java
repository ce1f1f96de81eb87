/*
 * Fills the navigation drawer from the shared static menu items. It does nothing until both the
 * list view and the items exist. The first time, it builds and attaches the adapter; after that it
 * only tells the existing adapter that the data changed.
 */
package com.android.tu;

import com.android.tu.adapters.NavigationMenuAdapter;
import com.aldano.startup.R;

class NavigationDrawerUpdateTask implements Runnable {

	final MainTabActivity activity;

	NavigationDrawerUpdateTask(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		// populate data
		if (MainTabActivity.menuListView != null && MainTabActivity.menuItems != null) {
			if (MainTabActivity.menuAdapter == null) {
				MainTabActivity.menuAdapter = new NavigationMenuAdapter(MainTabActivity.hostActivity, R.layout.fragment_navigation_drawer, MainTabActivity.menuItems);
				MainTabActivity.menuListView.setAdapter(MainTabActivity.menuAdapter);
			} else {
				MainTabActivity.menuAdapter.notifyDataSetChanged();
			}
		}
	}

}
