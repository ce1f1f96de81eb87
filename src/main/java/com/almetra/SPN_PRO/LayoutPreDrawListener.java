/*
 * Sets the detail page's header height once its views are measured. setupImageLayout registers it
 * on the launch button's view tree. On the first pre-draw where both cached launch-button sizes
 * are zero, it stores the measured button and name sizes on the activity and resizes relative_top.
 */
package com.almetra.SPN_PRO;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources.ViewIds;

import Utilities.DensityUtils;

import com.almetra.storage.AldanoApp;

class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final ApplicationDetailActivity activity;

    LayoutPreDrawListener(ApplicationDetailActivity paramApplicationDetailActivity) {
        this.activity = paramApplicationDetailActivity;
    }

    public boolean onPreDraw() {
        // Zero sizes mean the work is not done yet; if the button measures 0 x 0, the work repeats
        // on the next pre-draw.
        if ((this.activity.launchButtonHeight == 0) && (this.activity.launchButtonWidth == 0)) {
            this.activity.launchButtonHeight = this.activity.launchButton.getMeasuredHeight();
            this.activity.launchButtonWidth = this.activity.launchButton.getMeasuredWidth();
            Log.d("DetailApp", "Height: " + this.activity.launchButtonHeight + " Width: " + this.activity.launchButtonWidth);
            this.activity.nameHeight = this.activity.appNameText.getMeasuredHeight();
            this.activity.nameWidth = this.activity.appNameText.getMeasuredWidth();
            Log.d("DetailApp", "Height: " + this.activity.nameHeight + " Width: " + this.activity.nameWidth);
            this.activity.relativeTop = (RelativeLayout)this.activity.findViewById(ViewIds.relative_top);
            // Height is 30% of the content height (truncated) plus the button height, the name
            // height and two 10 dp margins. For example, content 1600, button 120, name 60 and
            // dpToPx(10) = 30 give 480 + 120 + 60 + 60 = 720.
            float f = (int)(0.3D * AldanoApp.getContentHeight(this.activity)) + (this.activity.launchButtonHeight + this.activity.nameHeight + 2.0F * DensityUtils.dpToPx(10.0F, this.activity.getApplicationContext()));
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.activity.relativeTop.getLayoutParams();
            localLayoutParams.height = ((int)f);
            this.activity.relativeTop.setLayoutParams(localLayoutParams);
        }
        // Returning true lets every draw go ahead; later pre-draws skip the block because the
        // cached sizes are no longer zero.
        return true;
    }
}
