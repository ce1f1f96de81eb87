package com.almetra.detail;

import app.resources.StringIds;

/**
 * Shows the progress dialog and asks the server for the item status again.
 */
class AsyncRefreshRunnable implements Runnable {
	final DetailActivity fragment;

	AsyncRefreshRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showProgress(fragment.getResources().getString(StringIds.app_name),
				fragment.getResources().getString(StringIds.default_listview_item_waiting_text));
		fragment.requestStatus();
	}
}
