/*
 * Runnable for a MemberAddActivity that hides progress and opens this page's detail page for the
 * activity's itemId, with need_replace set, passing along the top bar background and the
 * detail_page_type_id from the activity's own intent extras.
 */
package com.almetra.membercard;

import android.content.Intent;

class OpenDetailTask implements Runnable {
    final MemberAddActivity activity;

    OpenDetailTask(MemberAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();
        Intent newIntent = new Intent();
        newIntent.putExtra("parent_navbar_bg", activity.getTopBarBgUrl());
        newIntent.putExtra("need_replace", true);
        newIntent.putExtra("is_detail_page", true);
        newIntent.putExtra("detail_page_item_id", activity.itemId);
        newIntent.putExtra("detail_page_type_id", activity.getIntent().getExtras().getString("detail_page_type_id"));
        activity.startDetailPage(activity.getPageSettings().pageId, newIntent);
    }
}
