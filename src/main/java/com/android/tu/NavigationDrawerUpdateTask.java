package com.android.tu;

import com.android.tu.adapters.NavigationMenuAdapter;
import com.aldano.startup.R;

/**
 * Creates the drawer adapter only once. Later runs just redraw it. Nothing happens until the list
 * and the menu items exist.
 */
class NavigationDrawerUpdateTask implements Runnable {

	final MainTabActivity activity;

	NavigationDrawerUpdateTask(MainTabActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		// populate data
		if (MainTabActivity.drawerList != null && MainTabActivity.menuItems != null) {
			if (MainTabActivity.navigationAdapter == null) {
				MainTabActivity.navigationAdapter = new NavigationMenuAdapter(MainTabActivity.context, R.layout.fragment_navigation_drawer, MainTabActivity.menuItems);
				MainTabActivity.drawerList.setAdapter(MainTabActivity.navigationAdapter);
			} else {
				MainTabActivity.navigationAdapter.notifyDataSetChanged();
			}
		}
	}

}
