/*
 * Shows the list's index strip whenever a fling is detected while fast scrolling is on, and leaves
 * the fling itself unconsumed.
 */
package com.android.tu.listview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final IndexableListView listView;

    FlingListener(IndexableListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.fastScroller != null) {
            listView.fastScroller.show();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
