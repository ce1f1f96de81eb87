/*
 * Main-thread step that shows the progress layout and hides the list and the empty-cart layout.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowLoadingRunnable implements Runnable {

    final MyCartActivity activity;

    ShowLoadingRunnable(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.noItemLayout.setVisibility(View.GONE);
    }
}
