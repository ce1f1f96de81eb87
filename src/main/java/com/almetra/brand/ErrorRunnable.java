/*
 * Posted when the brand id in the intent cannot be read. It calls dismissProgress and then shows a
 * long error toast on the main thread.
 */
package com.almetra.brand;

import android.widget.Toast;

import app.resources.StringIds;

class ErrorRunnable implements Runnable {
	final BrandDetailActivity owner;

	ErrorRunnable(final BrandDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissProgress();

		Toast.makeText(
				owner.getActivityContext(),
				owner.getResources().getString(
						StringIds.detail_page_item_id_error),
				Toast.LENGTH_LONG).show();
	}
}
