package com.almetra.widgetfragment;

/**
 * A form the server took: the page is left.
 */
class FormDoneRunnable implements Runnable {
	final FormCustomFragmentActivity activity;

	FormDoneRunnable(FormCustomFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handleBackNoManage();
	}
}
