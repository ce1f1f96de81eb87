/*
 * Pre-draw hook on the exit button that records its measured size into the popup's shared
 * panelHeight and panelWidth, but only while both are still zero.
 */
package com.almetra.detail.share;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ExitSizeListener implements ViewTreeObserver.OnPreDrawListener {

    final SharePopupActivity activity;

    ExitSizeListener(SharePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // FavoriteSizeListener writes the same fields, so whichever listener first records a
        // nonzero size keeps it.
        if (activity.panelHeight == 0 && activity.panelWidth == 0) {
            activity.panelHeight = activity.exitButton.getMeasuredHeight();
            activity.panelWidth = activity.exitButton.getMeasuredWidth();

            Log.d("size", activity.panelHeight + ":" + activity.panelWidth);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.exitButton.getLayoutParams();
            // Re-applies the existing params object, which requests a new layout.
            activity.exitButton.setLayoutParams(layoutParams);
        }

        // Returning true lets every frame draw.
        return true;
    }
}
