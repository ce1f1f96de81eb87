package com.almetra.widgetfragment;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.startup.CoreTestSupport;
import com.almetra.LoaderActivity;
import com.almetra.storage.AldanoApp;
import com.obdavel.stack_tab.TabActivityGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;

import app.page.BasePageActivity;
import stubserver.StubServer;

/**
 * Test support for the form and login pages: a fresh platform start (LoaderActivity downloads the
 * config from the stand-in server, pages get their group as parent as on the host), then a page
 * opened as a tab root the way MainTabActivity2 builds its tabs.
 */
public final class FormPages {

    private FormPages() {
    }

    public static void startPlatform() throws Exception {
        CoreTestSupport.resetGlobals();
        // A free port (other test runs on this machine hold 8686): the addresses the app reads from
        // its resources point at it.
        System.setProperty("stubserver.port", "0");
        StubServer.start();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        new com.aldano.startup.StartupApplication(app.getResources(), app);
        String port = ":" + StubServer.port();
        AldanoApp.userName = AldanoApp.userName.replace(":8686", port);
        AldanoApp.osVersion = AldanoApp.osVersion.replace(":8686", port);
        AldanoApp.userBirthday = AldanoApp.userBirthday.replace(":8686", port);
        final LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        shadowOf(loader).getNextStartedActivity();
        com.almetra.PlatformTestSupport.parentEmbeddedActivities();
    }

    public static void stop() {
        StubServer.stop();
        System.clearProperty("stubserver.port");
        AldanoApp.userName = "";
    }

    /** Opens pageId as the root of tab 0 (getPageClass + createPageBundle, as the tab bar does). */
    public static BasePageActivity openTab(String pageId) {
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(BasePageActivity.getPageClass(pageId))),
                new ArrayList<Bundle>(Arrays.asList(BasePageActivity.createPageBundle(pageId))));
        Robolectric.buildActivity(TabActivityGroup.class, new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup();
        idle();
        return top();
    }

    /** Logs in as the login page does: the server's answer stored by UserPrefs.saveLoginResponse. */
    public static void logIn(String email, String password) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(urls.UrlCreator.buildLoginUrl()).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("key=" + com.almetra.storage.AldanoApp.deviceModel + "&email=" + email + "&password=" + password).getBytes("UTF-8"));
        com.almetra.storage.UserPrefs.saveLoginResponse(new String(http.getInputStream().readAllBytes(), "UTF-8"));
    }

    /** The page on top of the tab. */
    public static BasePageActivity top() {
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The edit fields of a page, in screen order. */
    public static ArrayList<EditText> fields(View root) {
        ArrayList<EditText> found = new ArrayList<EditText>();
        collect(root, found, EditText.class);
        return found;
    }

    static <T> void collect(View view, ArrayList<T> found, Class<T> type) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, type);
            }
        }
    }
}
