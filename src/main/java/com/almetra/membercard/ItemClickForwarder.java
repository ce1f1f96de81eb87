/*
 * Passes the clicked row position from an AdapterView to the wallet activity's onItemClick(int),
 * dropping the row view and id.
 */
package com.almetra.membercard;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final MemberCardRewardActivity2 wallet;
    ItemClickForwarder(MemberCardRewardActivity2 activity) { wallet = activity; }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        wallet.onItemClick(position);
    }
}
