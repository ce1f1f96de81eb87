/*
 * Calls resetTabs on AtheleticsCategoryActivity and disables its contentLayout. It then posts
 * AthleticsCategoryButtonEnabler, which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class AthleticsCategoryButtonClickListener implements View.OnClickListener
{
    final AtheleticsCategoryActivity activity;

    AthleticsCategoryButtonClickListener(AtheleticsCategoryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new AthleticsCategoryButtonEnabler(this), 500);
    }
}
