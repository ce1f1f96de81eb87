/*
 * Starts a cart load for MyCartActivity, showing the progress layout first in onPreExecute. On the
 * first load it issues two checkout requests, one temporary and one not; later runs issue only the
 * non-temporary one. It then shows the empty state again if it was flagged before, and starts a
 * list refresh when items already exist.
 */
package com.almetra.m_commerce;

import android.os.AsyncTask;

public class LoadCartTask extends AsyncTask<Void, Void, Void> {

    final MyCartActivity activity;

    protected LoadCartTask(MyCartActivity act) {
        super();
        this.activity = act;
    }

    @Override
    protected Void doInBackground(Void... param) {

        if (this.activity.firstLoad) {
            this.activity.loadCheckOutData(true);
            this.activity.loadCheckOutData(false);
        } else {
            this.activity.loadCheckOutData(false);
        }

        if (this.activity.showNoItem) {
            this.activity.showNoItemState();
        }

        if (this.activity.cartItems.size() > 0) {
            this.activity.startRefreshTask();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress();
    }
}
