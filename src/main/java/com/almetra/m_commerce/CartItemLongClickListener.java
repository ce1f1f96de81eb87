/*
 * Turns a long press on a cart row into the activity's delete confirmation for that row's
 * position.
 */
package com.almetra.m_commerce;

import android.view.View;
import android.widget.AdapterView;

class CartItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyCartActivity activity;

    CartItemLongClickListener(MyCartActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        this.activity.showDeleteConfirm(position);

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
