/*
 * Forwards a long press on a pinned section row to onItemLongClick, returning false so the press
 * is not consumed.
 */
package com.almetra.base;

import android.view.View;
import android.widget.AdapterView;

class PinnedItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseDetailActivity activity;

    PinnedItemLongClickListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemLongClick(position);
        return false;
    }
}
