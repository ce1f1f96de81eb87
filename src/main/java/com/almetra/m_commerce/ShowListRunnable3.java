/*
 * Shows the list and hides the progress and no-items layouts; loadItems posts it to the main
 * thread before the items are refreshed.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowListRunnable3 implements Runnable {
    final OrderDetailActivity activity;
    ShowListRunnable3(OrderDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.noItemLayout.setVisibility(View.GONE);
    }
}
