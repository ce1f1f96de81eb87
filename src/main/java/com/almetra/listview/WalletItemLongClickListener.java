/*
 * Forwards a long press to the fragment's delete prompt and returns true, so the long press is
 * consumed and no normal click follows.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class WalletItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WalletListViewFragment activity;
    WalletItemLongClickListener(WalletListViewFragment pg) {
        activity = pg;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
        activity.onItemLongClicked(position);
        return true;
    }
}
