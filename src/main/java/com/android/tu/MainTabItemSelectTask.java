/*
 * Makes the given position the current tab, then tells the shared menu adapter to redraw so the
 * new selection shows.
 */
package com.android.tu;

class MainTabItemSelectTask implements Runnable {

	final MainTabItemClickListener listener;
	final int position;

	MainTabItemSelectTask(MainTabItemClickListener parent, int position) {
		this.listener = parent;
		this.position = position;
	}

	@Override
	public void run() {
		MainTabActivity.setCurrentTab(this.position);
		MainTabActivity.menuAdapter.notifyDataSetChanged();
	}
}
