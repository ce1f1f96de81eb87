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
        // The toast is posted to the UI thread because load callbacks come from the loader.
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
