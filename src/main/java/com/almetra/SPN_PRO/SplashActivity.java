/*
 * Shows a splash background and then hands off to SplashNavigateRunnable. The image path defaults
 * to the bg drawable and can be overridden by a "splash_screen_bg" extra. SplashImageListener
 * starts navigationThread from three of its four callbacks, and that thread waits 2.5 s before
 * opening the start page.
 */
package com.almetra.SPN_PRO;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class SplashActivity extends Activity {
    ImageView splashBg = null;
    Animation animation = null;
    com.b.a.b.g_2 imageLoader = com.b.a.b.g_2.a();
    /**
     * Created together with the activity, so it can be started once; a second Thread.start throws
     * IllegalThreadStateException.
     */
    Thread navigationThread = new Thread(new SplashNavigateRunnable(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.almetra_splash_screen_layout);

        com.b.a.b.d_2 options = new com.b.a.b.f_2()
                .a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg)
                .b(DrawableRes.transparent_bg).b(true)
                .a(Bitmap.Config.ARGB_4444).c();

        String path = "drawable://" + DrawableRes.bg;
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("splash_screen_bg"))
            path = getIntent().getExtras().getString("splash_screen_bg");

        splashBg = (ImageView) findViewById(ViewIds.splash_bg);
        Log.d("SplashScreenActivity path: ", path);

        imageLoader.a(path, splashBg, options, new SplashImageListener(this));
    }
}
