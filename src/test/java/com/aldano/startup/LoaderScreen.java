package com.aldano.startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.almetra.LoaderActivity;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/**
 * Start command (not part of the test suite): runs the platform start LoaderActivity under
 * Robolectric against the stand-in server and prints what each screen shows, the loader and then
 * the root page it opens (the tab bar and the page of its first tab): every visible view's id and
 * text, as IntroScreen does for the other start.
 * Run: mvn -q test -Dtest=LoaderScreen
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderScreen {

    @Test
    public void start() throws Exception {
        PlatformTestSupport.freshStart();
        try {
            final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
            IntroScreen.print(loader);
            Intent next = PlatformTestSupport.openedBy(loader);
            IntroScreen.print(loader);
            Activity root = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            IntroScreen.print(root);
            if (root instanceof MainTabActivity2) {
                PlatformTestSupport.showCurrentTab((MainTabActivity2) root);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                IntroScreen.print((Activity) TabActivityGroup.getCurrentStackActivity());
            }
        } finally {
            PlatformTestSupport.stop();
        }
    }
}
