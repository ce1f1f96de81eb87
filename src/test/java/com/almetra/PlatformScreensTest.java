package com.almetra;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
 * The platform's own screens (issue 8, job 5) from the tab bar that LoaderActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformScreensTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static BasePageActivity open(BasePageActivity from, String pageId, Intent intent) {
        from.startDetailPage(pageId, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    static BasePageActivity menu() throws Exception {
        PlatformTestSupport.showCurrentTab(PlatformTestSupport.startTabBar());
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** A message about an item is posted and kept by the server; the page says so and closes. */
    @Test
    public void messageSentToServer() throws Exception {
        BasePageActivity menu = menu();
        FormPages.logIn("ben@mail.test", "ben12345");
        SendMessageActivity page = (SendMessageActivity) open(menu, "news_page",
                new Intent().putExtra("is_message_page", true).putExtra("detail_page_item_id", "1002"));
        ((EditText) page.findViewById(R.id.to_box)).setText("friend@mail.test");
        ((EditText) page.findViewById(R.id.msg_box)).setText("Look at this");
        page.findViewById(R.id.send_msg).performClick();

        waitFor(() -> "Message sent.".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = StubServer.store().messages().get(0);
        assertEquals("friend@mail.test", sent.getString("to"));
        assertEquals("Look at this", sent.getString("text"));
        assertEquals("1002", sent.getString("item"));
    }

    /** A page whose component the routing does not know opens ComponentNotFoundActivity. */
    @Test
    public void unknownComponentShowsNotFound() throws Exception {
        BasePageActivity page = open(menu(), "member_card_detail_page", null);
        assertTrue(page instanceof ComponentNotFoundActivity);
        assertEquals("Component not found", ((TextView) page.findViewById(R.id.topbar_navigation_title_text)).getText().toString());
    }

    /** The start registers the push service's token with the server for this device. */
    @Test
    public void pushTokenRegistered() throws Exception {
        // The device's id, which every device has (the host leaves it unset).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5d2a9c0e71f3b864");
        menu();
        String token = UserPrefs.getNotificationTokenId();
        assertEquals(64, token.length());
        waitFor(() -> token.equals(StubServer.store().pushToken("5d2a9c0e71f3b864")));
    }

    /** The tab bar starts and binds the version check; once the server has a newer config than
     *  the app's, the page on top asks to update. */
    @Test
    public void versionCheckSeesNewVersion() throws Exception {
        menu();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateCheckService.class.getName(), started.getComponent().getClassName());
        ServiceController<UpdateCheckService> service = Robolectric.buildService(UpdateCheckService.class, started).create();
        ReflectionHelpers.setField(service.get(), "shortCheckInterval", 50L);
        UserPrefs.setAppUpdateVersion("1.000001");
        service.bind().startCommand(0, 1);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(UserPrefs.showTutorial);
        service.unbind();
    }
}
