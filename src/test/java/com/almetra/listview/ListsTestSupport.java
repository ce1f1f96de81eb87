package com.almetra.listview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.startup.CoreTestSupport;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.AldanoApp;
import com.almetra.widgetfragment.FormPages;
import com.obdavel.loader.UrlLoaderManager;
import com.obdavel.stack_tab.TabActivityGroup;

import app.page.BasePageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support for the list, detail and commerce pages: the platform's start against the stand-in
 * server, the login page's log-in, and pages opened in a tab stack the way the tab bar and
 * PageOpenTask open them.
 */
public final class ListsTestSupport {

    private ListsTestSupport() {
    }

    /** The platform's own start on a fresh install (FormPages.startPlatform), on a device with an id. */
    public static void start() throws Exception {
        if (System.getProperty("lists.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // The device's id, as a phone has one (the cart and orders are kept per device).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        FormPages.startPlatform();
    }

    public static void stop() {
        FormPages.stop();
    }

    /** The page as the root of a tab stack, as the tab bar opens its tab pages. */
    public static BasePageActivity openTab(String pageId) throws Exception {
        ReflectionHelpers.setStaticField(TabActivityGroup.class, "tabTagStacks", null);
        ReflectionHelpers.setStaticField(TabActivityGroup.class, "tabEntryStacks", null);
        List<Class<?>> classes = new Stack<Class<?>>();
        List<Bundle> extras = new Stack<Bundle>();
        classes.add(BasePageActivity.getPageClass(pageId));
        extras.add(BasePageActivity.createPageBundle(pageId));
        TabActivityGroup.setActivityLists(classes, extras);
        Intent group = new Intent();
        group.putExtra("STACK_CURRENT_TAB", 0);
        Robolectric.buildActivity(TabActivityGroup.class, group).setup().visible();
        idle();
        return current();
    }

    /** Opens a page from the page on top, through startDetailPage, and gives the new top page. */
    public static BasePageActivity open(BasePageActivity from, String pageId, Intent intent) throws Exception {
        from.startDetailPage(pageId, intent);
        waitFor(() -> current() != from);
        idle();
        return current();
    }

    /** The list of the page's list fragment once it shows the given number of rows. */
    public static android.widget.AbsListView rows(final BasePageActivity page, final int count) throws Exception {
        waitFor(() -> list(page) != null && list(page).getAdapter() != null && list(page).getAdapter().getCount() == count);
        return list(page);
    }

    static android.widget.AbsListView list(BasePageActivity page) {
        View list = page.findViewById(app.resources.ViewIds.listview);
        if (list == null || list.getVisibility() != View.VISIBLE) list = page.findViewById(app.resources.ViewIds.gridview);
        return (android.widget.AbsListView) list;
    }

    /** The result a popup hands back to the page that opened it. */
    public static void result(BasePageActivity page, int requestCode, Intent data) throws Exception {
        ReflectionHelpers.callInstanceMethod(page, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, -1),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
        idle();
    }

    public static BasePageActivity current() {
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** Runs the main looper while background loads go on, for about a second. */
    public static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        CoreTestSupport.waitFor(condition);
    }

    /** Logs in on the login page, as the platform's first screen opens it, which opens the tab bar after. */
    public static void login(String email, String password) throws Exception {
        final LoginActivity2 page = Robolectric.buildActivity(LoginActivity2.class, new Intent().putExtra("page_id", AldanoApp.userEmail)).setup().get();
        ((TextView) page.findViewById(app.resources.ViewIds.login_email_value)).setText(email);
        ((TextView) page.findViewById(app.resources.ViewIds.login_password_value)).setText(password);
        page.findViewById(app.resources.ViewIds.login_login_button).performClick();
        waitFor(() -> page.isFinishing() && shadowOf(page).peekNextStartedActivity() != null);
        shadowOf(page).getNextStartedActivity();
    }

    /** The server's answer to a GET under the API base. */
    public static JSONObject get(String pathAndQuery) throws Exception {
        return new JSONObject(UrlLoaderManager.fetchUrl(AldanoApp.userName + pathAndQuery));
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The popup a page started for a result (share, confirm, category...), as the host starts it. */
    public static Activity popup() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity popup = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return popup;
    }
}
