/*
 * Any click resets DirectoryActivity's tabs and disables its content layout.
 * DirectoryEnableRunnable re-enables the layout 500 ms later, so taps in between are dropped.
 */
package com.android.tu;

import android.view.View;

class DirectoryClickListener implements View.OnClickListener{
	final DirectoryActivity activity;
	
	DirectoryClickListener(DirectoryActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.resetTabs();
		activity.contentLayout.setEnabled(false);
		activity.contentLayout.postDelayed(new DirectoryEnableRunnable(this), 500);
	}

}
