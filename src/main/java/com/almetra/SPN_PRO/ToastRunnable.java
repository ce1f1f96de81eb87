package com.almetra.SPN_PRO;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ApplicationListActivity activity;
    final String message;

    ToastRunnable(ApplicationListActivity paramApplicationListActivity,
            String paramString) {
        this.activity = paramApplicationListActivity;
        this.message = paramString;
    }

    public void run() {
        // A duration of 0 equals Toast.LENGTH_SHORT. It is posted to the UI thread because load
        // callbacks come from the loader.
        Toast.makeText(this.activity, this.message, 0).show();
    }
}
