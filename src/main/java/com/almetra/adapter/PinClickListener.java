/*
 * Handles a tap on one row's pin by forwarding the position fixed at bind time to the adapter's
 * pinListener, if one is set.
 */
package com.almetra.adapter;

import android.view.View;

class PinClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final int position;

    PinClickListener(ItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.pinListener != null) {
            adapter.pinListener.onPinClick(this.position);
        }
    }
}
