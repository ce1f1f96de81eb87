/*
 * Routes clicks from ContentAreaActivity's views by comparing the clicked view against three of
 * its fields. The organizer button calls sendToWallet and the share button opens a
 * SharePopupDialog. The content layout resets the tabs and disables itself until
 * EnableButtonRunnable re-enables it 500 ms later; views matching none of the three are ignored.
 */
package com.android.tu;

import android.util.Log;
import android.view.View;

import com.android.tu.dialog.SharePopupDialog;

class ContentAreaClickListener implements View.OnClickListener {
	final ContentAreaActivity activity;
	
	ContentAreaClickListener(ContentAreaActivity cAct){
		activity = cAct;
	}
	
	@Override
	public void onClick(View view){
		if(view.equals(activity.myOrganizerButton)){
			activity.sendToWallet();
		}else if(view.equals(activity.shareButton)){
			// The dialog is built on the parent activity, and any exception from building or
			// showing it is only logged.
			try{
				SharePopupDialog popUpDialog = new SharePopupDialog(activity.getParent(), activity.facebookShareDialog, activity.displayTitle, activity.displayContentTitle ,activity.displayLink);
				popUpDialog.show();
			}catch(Exception e){
				Log.e("CONTENTAREAACTIVITY",""+e.toString());
			}
		} else if (view.equals(activity.contentLayout)) {
			activity.resetTabs();
			activity.contentLayout.setEnabled(false);
			// Re-enabled after a short delay to block repeated taps
			activity.contentLayout.postDelayed(new EnableButtonRunnable(this), 500);
		}	
	}
}
