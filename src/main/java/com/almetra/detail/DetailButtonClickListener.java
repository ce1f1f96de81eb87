package com.almetra.detail;

import android.view.View;

class DetailButtonClickListener implements View.OnClickListener {
	final DetailActivity fragment;

	DetailButtonClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The primary button triggers the use action, the secondary button a refresh. Clicks on
		// any other view are ignored.
		if (view.equals(fragment.detailViews.useButton)) {
			fragment.handleUseClick();
		} else if (view.equals(fragment.detailViews.secondaryButton)) {
			fragment.runAsyncRefresh();
		}
	}
}
