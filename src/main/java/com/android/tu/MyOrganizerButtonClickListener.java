/*
 * Calls resetTabs on MyOrganizerActivity and disables its contentLayout. It then posts
 * MyOrganizerButtonEnabler, which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class MyOrganizerButtonClickListener implements View.OnClickListener
{
    final MyOrganizerActivity activity;

    MyOrganizerButtonClickListener(MyOrganizerActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new MyOrganizerButtonEnabler(this), 500);
    }
}
