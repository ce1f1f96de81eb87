/*
 * Calls resetTabs on TransportationActivity and disables its contentLayout. It then posts
 * TransportationButtonEnabler, so the layout stays disabled for 500 ms.
 */
package com.android.tu;

import android.view.View;

class TransportationButtonClickListener implements View.OnClickListener
{
    final TransportationActivity activity;

    TransportationButtonClickListener(TransportationActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new TransportationButtonEnabler(this), 500);
    }
}
