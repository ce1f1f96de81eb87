/*
 * Toggles a category's string selected flag on tap and asks the adapter to redraw, so the check
 * icon and color update at once.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CategoryPopupActivity activity;
    CategoryItemClickListener(CategoryPopupActivity pg) {
        activity = pg;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position,
            long id) {
        // Only "true" turns into "false". Any other value becomes "true".
        if (activity.categories.get(position).getSelected().equals("true")) {
            activity.categories.get(position).setSelected("false");
        } else {
            activity.categories.get(position).setSelected("true");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
