/*
 * Posted when the item id cannot be parsed. Like ItemIdErrorToast, it calls handleBackNoManage and
 * shows the same detail_page_item_id_error string as a long toast.
 */
package com.almetra.brand;

import android.widget.Toast;

import app.resources.StringIds;

final class ItemLoadFailedToast implements Runnable {
	final BrandBranchDetailActivity activity;

	ItemLoadFailedToast(BrandBranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handleBackNoManage();
		Toast.makeText(activity.getActivityContext(), activity
				.getResources().getString(
						StringIds.detail_page_item_id_error),
		Toast.LENGTH_LONG).show();
	}
}
