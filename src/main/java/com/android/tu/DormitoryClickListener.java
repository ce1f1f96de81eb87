/*
 * Applies the same tap guard to DormitoryActivity: each click resets the tabs, disables the
 * content layout and posts an EnableRunnable built with this listener to run after 500 ms.
 */
package com.android.tu;

import android.view.View;

class DormitoryClickListener implements View.OnClickListener{
	final DormitoryActivity activity;
	
	DormitoryClickListener(DormitoryActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.resetTabs();
		activity.contentLayout.setEnabled(false);
		activity.contentLayout.postDelayed(new EnableRunnable(this), 500);		
	}
	
}
