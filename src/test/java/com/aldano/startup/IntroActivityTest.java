/*
 * Each test runs IntroActivity under Robolectric against the stub server, with statics cleared
 * first so every start behaves like a new process. waitFor runs the main looper while the start's
 * background work goes on, and the opened helper peeks at the activity started without consuming
 * it, so it can be polled. The tests cover the first download, the restart from stored config with
 * the server gone, and the retry dialog.
 */
package com.aldano.startup;

import static com.aldano.startup.CoreTestSupport.resetGlobals;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.almetra.storage.AldanoApp;
import com.android.tu.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The campus start, IntroActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() throws Exception {
        // Statics are cleared before the server starts, so no earlier test's database or page
        // state leaks in.
        resetGlobals();
        CoreTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Peeks rather than takes, so waitFor can poll it and later asserts can still read the same
     * intent.
     */
    static Intent opened(IntroActivity intro) {
        return shadowOf(intro).peekNextStartedActivity();
    }

    /** The first run downloads and stores the config and opens the campus tab host; the
     *  second run opens it from the stored config after the splash, with the server gone. */
    @Test
    public void firstRunDownloadsConfigSecondRunUsesStoredConfig() throws Exception {
        final IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The config download runs in the background; waitFor keeps the main looper turning until
        // the start opens a screen.
        waitFor(() -> opened(first) != null);

        // getNextStartedActivity consumes the intent that opened(first) only peeked at.
        assertEquals(MainTabActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The downloaded config is stored as one appinfo row and one row per page.
        assertEquals(1, AldanoApp.getAnalyticsSdk().count("appinfo", null));
        assertEquals(95, AldanoApp.getAnalyticsSdk().count("page", null));
        assertEquals("tab_bar_ctr", AldanoApp.getCurrentPageId());
        assertEquals("login_page", AldanoApp.getPageComponent("login_page").componentId);
        assertEquals("login_page", AldanoApp.userEmail);
        assertEquals("scanner_page", AldanoApp.getPageComponent(AldanoApp.scannerPageId).componentId);

        // Statics are cleared as in a new process; only the stored database is left to start from.
        StubServer.stop();
        resetGlobals();
        IntroActivity second = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Nothing opens straight away: the stored-config start waits out the splash first.
        assertNull(opened(second));
        // Eight seconds of looper time is enough to pass the splash without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        assertEquals(MainTabActivity.class.getName(), opened(second).getComponent().getClassName());
        // No connection dialog although the server is stopped, so this start never reached the
        // network.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("login_page", AldanoApp.getPageComponent("login_page").componentId);
    }

    /** With the server down the connection-problem dialog comes; No quits, Yes loads again. */
    @Test
    public void serverDownShowsRetryDialog() throws Exception {
        // Stopped before the start, so the first request already fails.
        StubServer.stop();
        final IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.internet_connection_problem),
                shadowOf(dialog).getMessage().toString());
        // No closes the dialog and finishes the activity once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());

        // Without the reset, the wait below would see the first dialog at once.
        ShadowAlertDialog.reset();
        final IntroActivity second = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server comes back on the port the address strings already name, before Yes triggers
        // the reload.
        CoreTestSupport.startServer();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> opened(second) != null);

        assertEquals(MainTabActivity.class.getName(), opened(second).getComponent().getClassName());
        assertNotNull(AldanoApp.getAppInfoJson());
    }
}
