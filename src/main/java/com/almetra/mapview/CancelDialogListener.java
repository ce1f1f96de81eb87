/*
 * Negative-button handler for the directions dialog built in MapViewActivity; a click cancels the
 * dialog and starts nothing else.
 */
package com.almetra.mapview;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MapViewActivity activity;

	CancelDialogListener(MapViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
	}
}
