/*
 * Exercises pro mode against the stub server: the partner's app list and detail, the hand-back
 * that restarts LoaderActivity with a forced config download, and the splash of a pro start
 * routing to the root page. setUp runs a first LoaderActivity to completion, so the addresses,
 * keys and database are in place, and drops the activity it started. The first launch flag is
 * static and is set true by both tests, so tearDown sets it false again for the tests after.
 */
package com.almetra.SPN_PRO;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.R;
import com.almetra.LoaderActivity;
import com.almetra.MainTabActivity2;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Pro mode: the partner's app list, launching an app, and the pro start's splash.
 */
@RunWith(RobolectricTestRunner.class)
public class ProModeTest {

    /** A first platform start: the server addresses, keys and database are in place. */
    @Before
    public void setUp() throws Exception {
        CoreTestSupport.resetGlobals();
        CoreTestSupport.startServer();
        // The loader finishes its work in the background, so the test waits until it has started
        // its next activity and then takes that intent off the queue.
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        shadowOf(loader).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        // Both tests leave this static flag set to true: one through launching an app, the other
        // by hand.
        AldanoApp.isFirstLaunch = false;
        StubServer.stop();
    }

    /** The partner's one app comes from the server and opens at once; launching it takes its keys
     *  and restarts the loader to download its config. */
    @Test
    public void appListFromServerLaunchesApp() throws Exception {
        // The list is built with this app code in the prefs.
        UserPrefs.setStringPref("spn_pro_current_app_code", "ALDANO-PRO");
        final ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        // The adapter is set only after the server's app list arrives.
        waitFor(() -> list.adapter != null);
        // getView builds the first row without a convert view, so its title can be read directly.
        assertEquals("Aldano Demo", ((TextView) list.adapter.getView(0, null, list.listView)
                .findViewById(R.id.item_title)).getText().toString());

        // The one app opens at once (after the menu sheet that the host's options menu opens).
        Intent detailIntent;
        // Other started activities, such as the menu sheet, come first and are skipped; if no
        // detail page was ever started, the queue runs out and getComponent fails on the null
        // intent.
        do {
            detailIntent = shadowOf(list).getNextStartedActivity();
        } while (!detailIntent.getComponent().getClassName().equals(ApplicationDetailActivity.class.getName()));
        ApplicationDetailActivity detail = Robolectric.buildActivity(ApplicationDetailActivity.class, detailIntent).setup().get();
        assertEquals("Aldano Demo", detail.appNameText.getText().toString());
        // The status text reads Enable for this app.
        assertEquals("Enable", detail.statusText.getText().toString());
        detail.findViewById(R.id.detail_launch_application).performClick();

        // Launching ends the detail page with result code 202; the list is handed that code under
        // request code 102, as a finished detail page would return it.
        assertEquals(202, shadowOf(detail).getResultCode());
        list.onActivityResult(102, shadowOf(detail).getResultCode(), null);
        // The list answers by restarting LoaderActivity with a forced config download.
        Intent restart = shadowOf(list).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("loader_force_config_download", false));
        // Launching has copied the app's keys into these static AldanoApp fields.
        assertEquals("aldanodemokey", AldanoApp.deviceModel);
        assertEquals("q7Lm2Vx9Rt4Kp8Wz3Hc6Nb1Yd5Fg0Js2", AldanoApp.deviceLocale);
        assertTrue(AldanoApp.isFirstLaunch);
    }

    /** A pro start shows the splash with the config's splash image, then opens the root page:
     *  the tab bar, or a navbar's target page. */
    @Test
    public void proStartSplashRoutesToTabBar() throws Exception {
        AldanoApp.isFirstLaunch = true;
        // A fake task whose base activity is LoaderActivity makes the loader see itself as the
        // root of the running task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), LoaderActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class,
                new Intent().putExtra("loader_force_config_download", true)).setup().get();
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent splashIntent = shadowOf(loader).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // The splash image address is built from the stub server's port and the config's image
        // path.
        assertEquals("http://127.0.0.1:" + StubServer.port() + "/image/splash.png", splashIntent.getStringExtra("splash_screen_bg"));

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent root = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity2.class.getName(), root.getComponent().getClassName());
        assertEquals("tab_bar_ctr", root.getStringExtra("page_id"));
        // Once the root page is started, the splash finishes itself.
        assertTrue(splash.isFinishing());

        // A navbar root whose target is a list page opens that page.
        AldanoApp.setCurrentPageId("navbar_ctr");
        // Pointing the navbar component's root page at news_page makes a second splash, built from
        // the same intent, open that list page in place of the tab bar.
        AldanoApp.getPageComponent("navbar_ctr").properties.myPageConfig.rootPageId = "news_page";
        final SplashActivity navbarSplash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        waitFor(() -> shadowOf(navbarSplash).peekNextStartedActivity() != null);
        Intent target = shadowOf(navbarSplash).getNextStartedActivity();
        assertEquals(com.almetra.listview.ListViewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("news_page", target.getStringExtra("page_id"));
    }
}
