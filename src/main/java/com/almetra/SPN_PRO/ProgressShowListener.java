/*
 * Calls the owning activity's onProgressChanged when the progress dialog appears, so the hook runs
 * on both show and dismiss.
 */
package com.almetra.SPN_PRO;

import android.content.DialogInterface;

class ProgressShowListener implements DialogInterface.OnShowListener {
    final ShowProgressRunnable parent;

    ProgressShowListener(ShowProgressRunnable paramShowProgressRunnable) {
        this.parent = paramShowProgressRunnable;
    }

    public void onShow(DialogInterface paramDialogInterface) {
        this.parent.activity.onProgressChanged();
    }
}
