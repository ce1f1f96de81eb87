/*
 * Calls resetTabs on PrevilegeActivity and disables its contentLayout. It then posts
 * PrevilegeButtonEnabler, which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class PrevilegeButtonClickListener implements View.OnClickListener
{
    final PrevilegeActivity activity;

    PrevilegeButtonClickListener(PrevilegeActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new PrevilegeButtonEnabler(this), 500);
    }
}
