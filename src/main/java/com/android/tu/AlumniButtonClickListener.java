/*
 * Calls resetTabs on AlumniActivity, then disables contentLayout and posts AlumniButtonEnabler,
 * which enables it again 500 ms later.
 */
package com.android.tu;

import android.view.View;

class AlumniButtonClickListener implements View.OnClickListener
{
    final AlumniActivity activity;

    AlumniButtonClickListener(AlumniActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.resetTabs();
        this.activity.contentLayout.setEnabled(false);
        this.activity.contentLayout.postDelayed(new AlumniButtonEnabler(this), 500);
    }
}
