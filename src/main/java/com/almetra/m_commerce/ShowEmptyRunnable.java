/*
 * Shows the no-items layout and hides the progress layout and the list; showErrorState posts it to
 * the main thread after setting loadFailed.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowEmptyRunnable implements Runnable {
    final OrderDetailActivity activity;
    ShowEmptyRunnable(OrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.noItemLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}
