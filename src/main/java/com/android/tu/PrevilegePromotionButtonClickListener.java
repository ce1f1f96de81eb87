/*
 * Calls resetTabs on PrevilegePromotionActivity and disables its contentLayout. It then posts
 * PrevilegePromotionButtonEnabler, which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class PrevilegePromotionButtonClickListener implements View.OnClickListener
{
    final PrevilegePromotionActivity activity;

    PrevilegePromotionButtonClickListener(PrevilegePromotionActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new PrevilegePromotionButtonEnabler(this), 500);
    }
}
