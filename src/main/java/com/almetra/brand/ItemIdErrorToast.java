/*
 * Posted when the item id parses to a negative number. It calls the activity's handleBackNoManage
 * and then shows the detail_page_item_id_error string as a long toast.
 */
package com.almetra.brand;

import android.widget.Toast;

import app.resources.StringIds;

final class ItemIdErrorToast implements Runnable {
	final BrandBranchDetailActivity activity;

	ItemIdErrorToast(BrandBranchDetailActivity activity) {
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
