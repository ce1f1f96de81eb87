/*
 * Main-thread step after the item loads. It dismisses the progress dialog, fills the two name
 * labels, loads the branch HTML with WebStyleHelper's style sheet appended into the description
 * WebView, and then posts the marker step.
 */
package com.almetra.brand;

import com.almetra.webview.WebStyleHelper;

final class ShowDetailRunnable implements Runnable {
	final BrandBranchDetailActivity activity;

	ShowDetailRunnable(BrandBranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissProgress();
		activity.locationNameView.setText(activity.branchData.getName());
		activity.brandNameView.setText(activity.branchData.getBrandName());
		activity.descWebView.loadDataWithBaseURL(null, activity
				.branchData.getHtml()
				+ WebStyleHelper.buildStyleSheet(), "text/html", "utf-8",
				null);
		activity.runMapUpdate();
	}
}
