/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed, leaving the
 * detail screen unchanged.
 */
package com.almetra.detail;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener {
	final DetailActivity fragment;

	DismissDialogOnClickListener(DetailActivity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
