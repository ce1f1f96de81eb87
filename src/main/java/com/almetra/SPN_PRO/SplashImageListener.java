/*
 * Load listener for the splash image. Three of its four callbacks start the activity's
 * navigationThread and one does nothing, so navigation begins after any of those three outcomes. A
 * second start on the same thread would throw IllegalThreadStateException.
 */
package com.almetra.SPN_PRO;

import android.graphics.Bitmap;
import android.view.View;

class SplashImageListener implements com.b.a.b.f.a_2 {
    final SplashActivity activity;

    SplashImageListener(SplashActivity paramSplashActivity) {
        this.activity = paramSplashActivity;
    }

    public void a(String paramString, View paramView) {
    }

    public void a(String paramString, View paramView, Bitmap paramBitmap) {
        this.activity.navigationThread.start();
    }

    public void a(String paramString, View paramView,
            com.b.a.b.a.b_2 paramFailReason) {
        this.activity.navigationThread.start();
    }

    public void b(String paramString, View paramView) {
        this.activity.navigationThread.start();
    }
}
