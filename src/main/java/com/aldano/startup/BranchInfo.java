package com.aldano.startup;

import android.view.animation.Animation;

/**
 * Listener of the background fade; the splash goes on from its own timers.
 */
class BranchInfo implements Animation.AnimationListener {
    final IntroActivity activity;

    BranchInfo(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
