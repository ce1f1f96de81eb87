/*
 * Forwards a tap on a row of the plain list to the activity's onItemClick with its adapter
 * position.
 */
package com.almetra.base;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDetailActivity activity;

    ListItemClickListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
