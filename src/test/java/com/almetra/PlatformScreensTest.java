/*
 * Drives the platform's own pages in a Robolectric run against the stub server. Each test builds
 * the tab bar through menu(), which runs the loader and starts the current tab's group, then
 * reaches pages with open(), which starts a detail page from a given page and returns the new top
 * of the current tab's stack. The tests act on views, prefs and the stub's store, and use waitFor
 * wherever the app answers in the background. The two version-check tests start UpdateCheckService
 * by hand from the intent the tab bar recorded, and keep it in updateCheck so that tearDown
 * unbinds it before the stub server stops.
 */
package com.almetra;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.message.SendMessageActivity;
import com.almetra.storage.UserPrefs;
import com.almetra.updatecheck.UpdateCheckService;
import com.almetra.widgetfragment.FormPages;
import com.obdavel.stack_tab.TabActivityGroup;

import app.page.BasePageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The platform's own screens from the tab bar that LoaderActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformScreensTest {

    /**
     * Set only by the version-check tests; it stays null in the others, so tearDown then goes
     * straight to stopping the server.
     */
    ServiceController<UpdateCheckService> updateCheck;

    /**
     * Unbinds first and pauses 300 ms, so that whatever the unbind sets running still has the stub
     * server before it stops.
     */
    @After
    public void tearDown() throws Exception {
        if (updateCheck != null) {
            updateCheck.unbind();
            Thread.sleep(300);
        }
        StubServer.stop();
    }

    /**
     * startDetailPage only queues the start, so the main looper is idled before the stack is read;
     * the cast holds only when the page on top is a BasePageActivity.
     */
    static BasePageActivity open(BasePageActivity from, String pageId, Intent intent) {
        from.startDetailPage(pageId, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /**
     * startTabBar does a fresh start (globals reset, stub server up, parents wired), runs
     * LoaderActivity and builds MainTabActivity2; showCurrentTab then starts the first tab's
     * TabActivityGroup, whose top page is returned.
     */
    static BasePageActivity menu() throws Exception {
        PlatformTestSupport.showCurrentTab(PlatformTestSupport.startTabBar());
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** A message about an item is posted and kept by the server; the page says so and closes. */
    @Test
    public void messageSentToServer() throws Exception {
        BasePageActivity menu = menu();
        // Logging in before the page opens gives the send a live session, unlike
        // messageRefusedWhenEmptyOrSessionEnded, where the session has ended.
        FormPages.logIn("ben@mail.test", "ben12345");
        // The two extras make news_page open as a SendMessageActivity about item 1002; that id
        // comes back as the stored message's item at the end.
        SendMessageActivity page = (SendMessageActivity) open(menu, "news_page",
                new Intent().putExtra("is_message_page", true).putExtra("detail_page_item_id", "1002"));
        ((EditText) page.findViewById(R.id.to_box)).setText("friend@mail.test");
        ((EditText) page.findViewById(R.id.msg_box)).setText("Look at this");
        // The send goes to the server off the main thread, so the result is awaited through the
        // toast rather than read at once.
        page.findViewById(R.id.send_msg).performClick();

        waitFor(() -> "Message sent.".equals(ShadowToast.getTextOfLatestToast()));
        // The first message the stub kept is the one this send posted, since the server was
        // started fresh in menu().
        JSONObject sent = StubServer.store().messages().get(0);
        assertEquals("friend@mail.test", sent.getString("to"));
        assertEquals("Look at this", sent.getString("text"));
        assertEquals("1002", sent.getString("item"));
    }

    /** A page whose component the routing does not know opens ComponentNotFoundActivity. */
    @Test
    public void unknownComponentShowsNotFound() throws Exception {
        // A null intent is enough here: the routing decides on the page id alone before any extras
        // are read.
        BasePageActivity page = open(menu(), "member_card_detail_page", null);
        assertTrue(page instanceof ComponentNotFoundActivity);
        // The not-found page names itself in the top bar's title view.
        assertEquals("Component not found", ((TextView) page.findViewById(R.id.topbar_navigation_title_text)).getText().toString());
    }

    /** The start registers the push service's token with the server for this device. */
    @Test
    public void pushTokenRegistered() throws Exception {
        // The device's id, which every device has (the host leaves it unset).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5d2a9c0e71f3b864");
        // Starting the tab bar runs the registration, which reads the device id set above.
        menu();
        String token = UserPrefs.getNotificationTokenId();
        // Only the length of the stored token is fixed here; its content is compared with what the
        // server received.
        assertEquals(64, token.length());
        // The upload runs in the background, so the server's record for this device id is polled
        // until it matches the stored token.
        waitFor(() -> token.equals(StubServer.store().pushToken("5d2a9c0e71f3b864")));
    }

    /** The tab bar starts and binds the version check; once the server has a newer config than
     *  the app's, the page on top asks to update. */
    @Test
    public void versionCheckSeesNewVersion() throws Exception {
        // Robolectric records the service start without running it, so the service is built below
        // from the recorded intent.
        menu();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateCheckService.class.getName(), started.getComponent().getClassName());
        ServiceController<UpdateCheckService> service = updateCheck = Robolectric.buildService(UpdateCheckService.class, started).create();
        // Shortens the service's check interval to 50 ms through reflection, so its repeated
        // checks fall within waitFor's time.
        ReflectionHelpers.setField(service.get(), "shortCheckInterval", 50L);
        // The app's stored update version is set before the check starts, so the first check
        // already finds the server's config newer.
        UserPrefs.setAppUpdateVersion("1.000001");
        // Binding and then starting with flags 0 and start id 1 runs the service the way the tab
        // bar's start and bind would.
        service.bind().startCommand(0, 1);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Asking to update also leaves the tutorial flag off.
        assertFalse(UserPrefs.showTutorial);
    }

    /** Settings: logged out only the login button shows; logged in only the logout image, whose
     *  tap ends the session and goes back. */
    @Test
    public void settingsShowLoginOrLogout() throws Exception {
        BasePageActivity menu = menu();
        // Logged out, only the login button shows; the logout image and the logout text are both
        // GONE.
        BasePageActivity settings = open(menu, "setting_page", null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_login).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settings_logout_image).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settings_logout).getVisibility());

        FormPages.logIn("ben@mail.test", "ben12345");
        // The page is opened again from itself, so that a new settings page reads the login state
        // set just before.
        settings = open(settings, "setting_page", null);
        assertEquals(View.GONE, settings.findViewById(R.id.settings_login).getVisibility());
        settings.findViewById(R.id.settings_logout_image).performClick();
        // The click's work is posted, so the looper is idled before checking that the session is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserPrefs.isLoggedIn());
    }

    /** Robinson's settings page (setting2_...) opens its intro image screen, which marks itself
     *  seen and closes when its image address cannot be had. */
    @Test
    public void robinsonIntroShownAndClosed() throws Exception {
        BasePageActivity menu = menu();
        // The flag starts off false on a fresh start; opening the intro page turns it on.
        assertFalse(UserPrefs.isFirstTime());
        // A page id with the setting2_ prefix routes to SignupImageActivity, not to the settings
        // page.
        menu.startDetailPage("setting2_1378443782128076", null);
        shadowOf(Looper.getMainLooper()).idle();
        final android.app.Activity intro = (android.app.Activity) TabActivityGroup.getCurrentStackActivity();
        assertTrue(intro instanceof com.almetra.robinson.SignupImageActivity);
        assertTrue(UserPrefs.isFirstTime());
        // The intro closes itself later, once loading its image address fails, so finishing is
        // polled.
        waitFor(() -> intro.isFinishing());
    }

    /** Send message: empty fields send nothing; an ended session (2013) is cleared. */
    @Test
    public void messageRefusedWhenEmptyOrSessionEnded() throws Exception {
        BasePageActivity menu = menu();
        SendMessageActivity page = (SendMessageActivity) open(menu, "news_page",
                new Intent().putExtra("is_message_page", true).putExtra("detail_page_item_id", "1002"));
        // With both boxes empty the check runs on the click itself, so the toast is read without
        // waiting.
        page.findViewById(R.id.send_msg).performClick();
        assertEquals("Please insert your email or message!", ShadowToast.getTextOfLatestToast());

        // No login happens in this test: the secret code counts as a session that the stub server
        // does not accept, and its reply makes the app clear that session.
        UserPrefs.setUserSecretCode("stale");
        ((EditText) page.findViewById(R.id.to_box)).setText("friend@mail.test");
        ((EditText) page.findViewById(R.id.msg_box)).setText("Look at this");
        page.findViewById(R.id.send_msg).performClick();
        waitFor(() -> !UserPrefs.isLoggedIn());
        // The refused send left nothing in the stub's store.
        assertTrue(StubServer.store().messages().isEmpty());
    }

    /** Version check service: 31003 shows the store link once; 31002 (withdrawn config) restarts
     *  the app with expired_page and stops asking. */
    @Test
    public void versionCheckNoticeAndWithdrawnConfig() throws Exception {
        menu();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Built from the recorded start intent as in versionCheckSeesNewVersion, with the same 50
        // ms interval.
        ServiceController<UpdateCheckService> service = updateCheck = Robolectric.buildService(UpdateCheckService.class, started).create();
        ReflectionHelpers.setField(service.get(), "shortCheckInterval", 50L);
        String platform = com.almetra.storage.AldanoApp.platformCode;
        // Platform code "0" makes the check answer with the store notice (31003); the old code is
        // kept so it can be put back for the second half.
        com.almetra.storage.AldanoApp.platformCode = "0";
        service.bind().startCommand(0, 1);
        waitFor(() -> "market://details?id=com.aldano.startup".equals(ShadowToast.getTextOfLatestToast()));
        // The store notice also turns the cache off.
        assertFalse(UserPrefs.useCache);

        com.almetra.storage.AldanoApp.platformCode = platform;
        // With the platform code back, a higher stored update version gives the withdrawn-config
        // answer (31002) on a later check.
        UserPrefs.setAppUpdateVersion("1.000010");
        // A one-slot array lets the lambda record the restart intent, since a captured local must
        // stay final.
        final Intent[] restart = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so every poll checks the next
        // started activity until one carries expired_page.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getBooleanExtra("expired_page", false)) restart[0] = next;
            return restart[0] != null;
        });
        assertFalse(UserPrefs.showTutorial);
        assertEquals(LoaderActivity.class.getName(), restart[0].getComponent().getClassName());
        // Many checks run at 50 ms apart, yet only one toast was shown, so the store notice is not
        // repeated.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
