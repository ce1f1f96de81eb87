/*
 * Hides the progress dialog first, then dismisses the comment dialog if it is showing; any
 * exception from that second step is swallowed.
 */
package com.almetra.detail;

class DismissProgressDialogRunnable implements Runnable{

	final DetailActivity fragment;
	
	DismissProgressDialogRunnable(DetailActivity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.dismissProgress();
		try {
			if(fragment.commentDialog.isShowing()) {
				fragment.commentDialog.dismiss();
			}
		} catch (Exception ex) {
		}
	}

}
