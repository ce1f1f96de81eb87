/*
 * Builds a new ApplicationListAdapter over the activity's current apps list and attaches it to
 * listView. Once adapter is non-null, onResume stops triggering loads. It must run on the UI
 * thread, which updateAdapter ensures.
 */
package com.almetra.SPN_PRO;

import android.content.Intent;

import com.almetra.SPN_PRO.adapter.ApplicationListAdapter;

class SetAdapterRunnable implements Runnable {
    final ApplicationListActivity activity;

    SetAdapterRunnable(ApplicationListActivity paramApplicationListActivity) {
        this.activity = paramApplicationListActivity;
    }

    public void run() {
        Intent localIntent = new Intent();
        this.activity.adapter = new ApplicationListAdapter(this.activity,
                localIntent, this.activity.apps);
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
