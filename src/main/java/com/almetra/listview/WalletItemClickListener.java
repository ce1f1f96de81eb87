/*
 * Forwards a tap on a wallet row to the fragment's onItemClicked2, passing only the row position.
 */
package com.almetra.listview;

import android.view.View;
import android.widget.AdapterView;

class WalletItemClickListener implements AdapterView.OnItemClickListener {
    final WalletListViewFragment activity;
    WalletItemClickListener(WalletListViewFragment pg) {
        activity = pg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.onItemClicked2(position);
    }
}
