package com.almetra.detail;

/**
 * Builds the detail header once and puts it above the comment list, with the comment adapter.
 */
class LoadDetailDataRunnable implements Runnable {
	final DetailActivity fragment;

	LoadDetailDataRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.detailViews == null) {
			fragment.initDetailLoader();
			fragment.getListView().addHeaderView(fragment.createDetailView());
			fragment.getListView().setAdapter(fragment.commentAdapter);
		}
	}
}
