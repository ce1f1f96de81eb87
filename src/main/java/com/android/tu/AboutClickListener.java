/*
 * Resets the about screen's tabs on a tap, disables its content layout, and posts
 * HomeButtonEnableTask to that layout 500 ms later.
 */
package com.android.tu;

import android.view.View;

class AboutClickListener implements View.OnClickListener{
	
	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.resetTabs();
		
		activity.contentLayout.setEnabled(false);
		
		activity.contentLayout.postDelayed(new HomeButtonEnableTask(this), 500L);
		
	}
}
