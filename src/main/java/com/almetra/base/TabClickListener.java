/*
 * Turns a tab click into onTabSelected, reading the index from the Integer tag that addTabView
 * set.
 */
package com.almetra.base;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final BaseTabActivity activity;

    TabClickListener(BaseTabActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onTabSelected(Integer.parseInt(v.getTag().toString()));
    }
}
