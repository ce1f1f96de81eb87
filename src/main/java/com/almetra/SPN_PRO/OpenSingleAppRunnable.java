/*
 * Runs on the UI thread after the list response is parsed and installs a new adapter through
 * updateAdapter in both branches.
 */
package com.almetra.SPN_PRO;

import android.content.Intent;

class OpenSingleAppRunnable implements Runnable {
    final ApplicationListActivity activity;

    OpenSingleAppRunnable(ApplicationListActivity paramApplicationListActivity) {
        this.activity = paramApplicationListActivity;
    }

    public void run() {
        // On the first load with a single app, go straight to its detail page
        if ((this.activity.apps.size() == 1) && (this.activity.adapter == null)) {
            this.activity.updateAdapter();
            Intent localIntent = new Intent(this.activity,
                    ApplicationDetailActivity.class);
            localIntent.putExtra("app_index",
                    this.activity.apps.get(0));
            // Request code 102 is the same one the row-tap path uses.
            this.activity.startActivityForResult(localIntent,
                    102);
        } else {
            this.activity.updateAdapter();
        }
    }
}
