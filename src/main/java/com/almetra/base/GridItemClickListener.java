/*
 * Forwards a tap on a grid cell to the activity's onItemClick with its adapter position;
 * initBackground attaches it to the grid view.
 */
package com.almetra.base;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDetailActivity activity;

    GridItemClickListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
