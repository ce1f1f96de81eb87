/*
 * Main-thread step that shows the cart list and hides the progress and empty-cart layouts.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowListRunnable2 implements Runnable {

    final MyCartActivity activity;

    ShowListRunnable2(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {

        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.noItemLayout.setVisibility(View.GONE);
    }
}
