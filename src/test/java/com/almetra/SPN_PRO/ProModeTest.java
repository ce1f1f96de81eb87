package com.almetra.SPN_PRO;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.aldano.startup.StartupApplication;
import com.almetra.LoaderActivity;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.almetra.storage.AldanoApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Pro mode: the first launch goes through the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProModeTest {

    @Before
    public void setUp() throws Exception {
        PlatformTestSupport.freshStart();
    }

    @After
    public void tearDown() throws Exception {
        PlatformTestSupport.stop();
    }

    /** Job 6: on a first launch the loader opens the splash with the config's splash image, and
     *  the splash goes on to the root page, the tab bar. */
    @Test
    public void firstLaunchSplashThenTabBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new StartupApplication(app.getResources(), app);
        AldanoApp.isFirstLaunch = true;
        // The host reports the loader as the base of the running task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, LoaderActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        Intent splash = PlatformTestSupport.openedBy(loader);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + stubserver.StubServer.port() + "/image/splash.png", splash.getStringExtra("splash_screen_bg"));

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity2.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }
}
