/*
 * Stores one loaded row in the reward list's items under its id and redraws, replacing any earlier
 * row for that id. While the adapter is still null it does nothing, so a row loaded before
 * AdapterSetupRunnable runs is not stored.
 */
package com.almetra.membercard;

import com.almetra.listview.ListviewObject;

class UpdateListRunnable implements Runnable {
    final MemberRewardListActivity activity;
    final String item_id;
    final ListviewObject obj;
    UpdateListRunnable(final MemberRewardListActivity activity, final String item_id, final ListviewObject obj){
        this.activity=activity; this.item_id=item_id; this.obj=obj;
    }
    public void run() {
        if(activity.adapter!=null){
            activity.adapter.setData(activity.itemIds, activity.items);
            if(activity.items.get(item_id)!=null){ activity.items.remove(item_id); }
            activity.items.put(item_id, obj);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
