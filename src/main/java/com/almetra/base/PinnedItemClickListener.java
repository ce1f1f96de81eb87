/*
 * Forwards a tap on a row of the pinned section list to the activity's onItemClick with its
 * adapter position.
 */
package com.almetra.base;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDetailActivity activity;

    PinnedItemClickListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
