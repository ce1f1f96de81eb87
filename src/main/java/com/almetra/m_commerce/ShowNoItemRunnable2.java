/*
 * Main-thread step that shows the empty-cart layout and hides the progress layout and the list.
 */
package com.almetra.m_commerce;

import android.view.View;

class ShowNoItemRunnable2 implements Runnable {

    final MyCartActivity activity;

    ShowNoItemRunnable2(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.noItemLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
    }
}
