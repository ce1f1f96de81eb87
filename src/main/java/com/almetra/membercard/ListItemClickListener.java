/*
 * Forwards reward list taps to MemberRewardListActivity.onItemClick with the raw list position,
 * which still counts the header row at position 0.
 */
package com.almetra.membercard;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MemberRewardListActivity activity;
    ListItemClickListener(final MemberRewardListActivity activity){ this.activity = activity; }
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
