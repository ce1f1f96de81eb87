/*
 * Handles clicks in TuPrivilegeContentActivity by comparing the clicked view with its controls in
 * a fixed order. myOrganizerButton calls requestSendTag. getPrivilegeButton calls
 * requestGetPrivilege when ProfileConfig.hasCode is true and otherwise starts LoginActivity.
 * shareButton opens a SharePopupDialog with the activity's title, content and link.
 * privilegeLayout calls resetTabs and stays disabled until TuPrivilegeContentButtonEnabler runs
 * 500 ms later.
 */
package com.android.tu;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.tu.account.ProfileConfig;
import com.android.tu.dialog.SharePopupDialog;

class TuPrivilegeContentClickListener implements android.view.View.OnClickListener
{
    final TuPrivilegeContentActivity activity;

    TuPrivilegeContentClickListener(TuPrivilegeContentActivity tupc)
    {
        super();
        activity = tupc;
    }

    public void onClick(View view)
    {
        if(view.equals(activity.myOrganizerButton))
        {
            activity.requestSendTag();
        }
        else
        {
            if(view.equals(activity.getPrivilegeButton))
            {
                if(ProfileConfig.hasCode())
                {
                    activity.requestGetPrivilege();
                    return;
                }
                
                activity.postStartNewActivity(LoginActivity.class, new Intent());
                return;
            }
            if(view.equals(activity.shareButton))
            {
                try
                {
                    // The dialog is built on the parent activity. Any exception from building or
                    // showing it is logged under "TUPRIVILEGEACTIVITY" and does not escape the
                    // click handler.
                    new SharePopupDialog(activity.getParent(), activity.shareDialog, activity.displayTitle, activity.displayContent, activity.shareLink).show();
                }
                catch(Exception exception)
                {
                    Log.e("TUPRIVILEGEACTIVITY", exception.toString());
                }
            }
            else if(view.equals(activity.privilegeLayout))
            {
                activity.resetTabs();
                activity.privilegeLayout.setEnabled(false);
                activity.privilegeLayout.postDelayed(new TuPrivilegeContentButtonEnabler(this), 500);
            }
        }
    }
}
