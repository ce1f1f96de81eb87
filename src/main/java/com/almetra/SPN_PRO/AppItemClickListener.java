/*
 * Opens the detail page for a tapped row. The row position picks an element of the activity's apps
 * list, and that element goes to ApplicationDetailActivity as the "app_index" extra. The page is
 * started for a result with request code 102.
 */
package com.almetra.SPN_PRO;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ApplicationListActivity activity;

    AppItemClickListener(ApplicationListActivity paramApplicationListActivity) {
        this.activity = paramApplicationListActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {
        Intent localIntent = new Intent(this.activity,
                ApplicationDetailActivity.class);
        // paramInt indexes apps directly, which works because SetAdapterRunnable builds the
        // adapter over this same list.
        localIntent.putExtra("app_index",
                this.activity.apps.get(paramInt));
        this.activity
                .startActivityForResult(localIntent, 102);
    }
}
