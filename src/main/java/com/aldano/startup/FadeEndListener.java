/*
 * Waits for the logo fade-in to end, then posts a MainStarter on the activity's splashHandler to
 * run 2000 ms later; the start and repeat callbacks do nothing.
 */
package com.aldano.startup;

import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final IntroActivity activity;

    FadeEndListener(IntroActivity activity) {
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
        activity.splashHandler.postDelayed(new MainStarter(this), 2000);
    }
}
