/*
 * Calls resetTabs on NewsActivity and disables its contentLayout. It then posts NewsButtonEnabler,
 * which enables the layout again after 500 ms.
 */
package com.android.tu;

import android.view.View;

class NewsButtonClickListener implements View.OnClickListener
{
    final NewsActivity activity;

    NewsButtonClickListener(NewsActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new NewsButtonEnabler(this), 500);
    }
}
