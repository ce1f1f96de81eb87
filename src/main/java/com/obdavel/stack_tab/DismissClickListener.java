/*
 * Dialog button listener that dismisses its dialog; it serves as the Cancel action of the group's
 * exit prompt.
 */
package com.obdavel.stack_tab;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final TabActivityGroup group;

	DismissClickListener(TabActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
