/*
 * Click handler for the rewards button that forwards to MemberCardFragment.openRewards.
 */
package com.almetra.card;

import android.view.View;

class RewardClickListener implements View.OnClickListener {
    final MemberCardFragment fragment;

    RewardClickListener(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {
        fragment.openRewards();
    }
}
