/*
 * Pre-draw hook on the share panel that stores its laid-out height and width into panelHeight and
 * panelWidth, only while both are still zero. It returns true so drawing continues.
 */
package com.almetra.detail.share;

import android.util.Log;
import android.view.ViewTreeObserver;

class FavoriteSizeListener implements ViewTreeObserver.OnPreDrawListener {

    final SharePopupActivity activity;

    FavoriteSizeListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (activity.panelHeight == 0 && activity.panelWidth == 0) {
            activity.panelHeight = activity.shareLayout.getHeight();
            activity.panelWidth = activity.shareLayout.getWidth();
            Log.d("size", activity.panelHeight + ":" + activity.panelWidth);
        }

        return true;
    }
}
