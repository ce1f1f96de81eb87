package com.almetra.detail;

import android.widget.Toast;

import app.resources.StringIds;

/**
 * Leaves the screen and shows the item id error when the id passed in is not a number.
 */
class ShowInvalidItemRunnable implements Runnable {
	final DetailActivity fragment;

	ShowInvalidItemRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handleBackNoManage();
		Toast.makeText(fragment.getActivityContext(), fragment.getResources().getString(
				StringIds.detail_page_item_id_error), Toast.LENGTH_LONG).show();
	}
}
