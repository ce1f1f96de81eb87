/*
 * Click handler for the detail page's launch button. It forwards to launchApplication, which
 * stores the chosen key and closes the page with result 202.
 */
package com.almetra.SPN_PRO;

import android.view.View;

class LaunchClickListener implements View.OnClickListener{
    final ApplicationDetailActivity activity;

    LaunchClickListener(ApplicationDetailActivity paramApplicationDetailActivity) {
        this.activity = paramApplicationDetailActivity;
    }

    public void onClick(View paramView) {

        this.activity.launchApplication();
    }
}
