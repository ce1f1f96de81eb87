/*
 * Click handler that opens the card history page through MemberCardFragment.openLinkWithoutExtras.
 */
package com.almetra.card;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final MemberCardFragment fragment;

    HistoryClickListener(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        fragment.openLinkWithoutExtras();
    }
}
