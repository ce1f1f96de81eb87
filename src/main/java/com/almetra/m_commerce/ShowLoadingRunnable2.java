/*
 * Shows the progress layout and hides the list and the no-items layout; showLoadingState posts it
 * to the main thread.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowLoadingRunnable2 implements Runnable {
    final OrderDetailActivity activity;
    ShowLoadingRunnable2(OrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.noItemLayout.setVisibility(View.GONE);
    }
}
