/*
 * Scroll listener that logs every scroll state change and calls the activity's onScrollIdle each
 * time scrolling comes to rest; position updates are ignored.
 */
package com.almetra.base;

import android.util.Log;
import android.widget.AbsListView;

class LoggingScrollListener implements AbsListView.OnScrollListener {
    final BaseDetailActivity activity;

    LoggingScrollListener(BaseDetailActivity activity){this.activity = activity;}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("listview_scroll", "onScrollStateChanged");
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.onScrollIdle();
        }
    }
}
