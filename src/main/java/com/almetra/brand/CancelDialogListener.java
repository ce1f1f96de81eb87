/*
 * Listener for the No button of the directions prompt; clicking it only cancels the dialog.
 */
package com.almetra.brand;

import android.content.DialogInterface;

final class CancelDialogListener implements
		DialogInterface.OnClickListener {
	final BrandBranchDetailActivity activity;
	CancelDialogListener(BrandBranchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
