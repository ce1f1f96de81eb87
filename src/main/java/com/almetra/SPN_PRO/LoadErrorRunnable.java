/*
 * Runnable that closes the activity's progressDialog and shows a short toast with the internet
 * connection problem text.
 */
package com.almetra.SPN_PRO;

import android.widget.Toast;

import com.obdavel.loader.LoadRequest;

/**
 * A failed request: the progress dialog goes and a connection toast is shown.
 */
class LoadErrorRunnable implements Runnable {
    final BaseActivity activity;
    final LoadRequest request;

    LoadErrorRunnable(BaseActivity activity, LoadRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void run() {
        // A failure while dismissing is ignored, so the toast still appears.
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(app.resources.StringIds.internet_connection_problem), Toast.LENGTH_SHORT).show();
    }
}
