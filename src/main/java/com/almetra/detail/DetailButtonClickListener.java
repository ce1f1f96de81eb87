package com.almetra.detail;

import android.view.View;

import app.resources.ViewIds;

class DetailButtonClickListener implements View.OnClickListener {
	final DetailActivity fragment;

	DetailButtonClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The primary button triggers the use action, the secondary button a refresh and the add
		// comment row the comment box. Clicks on any other view are ignored.
		if (view.equals(fragment.detailViews.useButton)) {
			fragment.handleUseClick();
		} else if (view.equals(fragment.detailViews.secondaryButton)) {
			fragment.runAsyncRefresh();
		} else if (view.equals(fragment.detailViews.addCommentLayout)) {
			fragment.showCommentDialog();
		} else if (view.getId() == ViewIds.bt_add_to_card) {
			fragment.addToCart();
		}
	}
}
