/*
 * Runnable that opens DetailActivity's progress dialog through showProgress, titled with the app
 * name and showing the list's waiting text.
 */
package com.almetra.detail;

import app.resources.StringIds;

/**
 * Shows the progress dialog before the PayPal task.
 */
class BeforePaypalTaskRunnable implements Runnable {
	final DetailActivity fragment;

	BeforePaypalTaskRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showProgress(fragment.getResources().getString(StringIds.app_name),
				fragment.getResources().getString(StringIds.default_listview_item_waiting_text));
	}
}
