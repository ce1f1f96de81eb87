/*
 * Does no background work; its only effect is to call MyCartActivity.refreshList from
 * onPostExecute, skipping it when a newer task has cancelled this one.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class RefreshListTask extends AsyncTask<Void, Void, Void> {

    final MyCartActivity activity;

    protected RefreshListTask(MyCartActivity act) {
        super();
        this.activity = act;
    }

    @Override
    protected Void doInBackground(Void... param) {

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        if (!this.isCancelled()) {
            this.activity.refreshList();
        }
    }
}
