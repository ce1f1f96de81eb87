/*
 * Calls resetTabs on AthlelticsActivity and disables its contentLayout. It then posts
 * AthleticsButtonEnabler, so the layout stays disabled for 500 ms.
 */
package com.android.tu;

import android.view.View;

class AthleticsButtonClickListener implements View.OnClickListener
{
    final AthlelticsActivity activity;

    AthleticsButtonClickListener(AthlelticsActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new AthleticsButtonEnabler(this), 500);
    }
}
