/*
 * Calls resetTabs on TuappstoreActivity and disables its contentLayout. It then posts
 * TuappstoreButtonEnabler, which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class TuappstoreButtonClickListener implements View.OnClickListener
{
    final TuappstoreActivity activity;

    TuappstoreButtonClickListener(TuappstoreActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new TuappstoreButtonEnabler(this), 500);
    }
}
