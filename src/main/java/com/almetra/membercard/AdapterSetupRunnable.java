/*
 * Creates the reward list adapter on the first run and attaches it to the list view; later runs
 * reuse that adapter, handing it the activity's current ids and items and asking the list to
 * redraw.
 */
package com.almetra.membercard;

import com.almetra.adapter.StampCardListAdapter;

class AdapterSetupRunnable implements Runnable {
    final MemberRewardListActivity activity;
    AdapterSetupRunnable(final MemberRewardListActivity activity){ this.activity = activity; }
    public void run() {
        // The adapter is built only once, so a non-null adapter means the list view already shows
        // it.
        if (activity.adapter == null) {
            activity.adapter = new StampCardListAdapter(activity.getActivityContext(),
                    activity.itemIds, activity.items,
                    activity.listStyle, activity.themeIntent, activity.getPageSettings());
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.setData(activity.itemIds, activity.items);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
