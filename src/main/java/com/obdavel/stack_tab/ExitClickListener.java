/*
 * Dialog button listener for the OK action of the group's exit prompt; it ends the whole process
 * with status 2.
 */
package com.obdavel.stack_tab;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final TabActivityGroup group;

	ExitClickListener(TabActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {

		System.exit(2);
	}
}
