/*
 * Forwards a long press on a grid cell to the activity's onItemLongClick with its position.
 */
package com.almetra.base;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseDetailActivity activity;

    GridItemLongClickListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemLongClick(position);
        // false reports the long press as not consumed, so other long-click handling can still
        // follow.
        return false;
    }
}
