package com.almetra.listview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.startup.CoreTestSupport;
import com.aldano.startup.StartupApplication;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.DbSchema;
import com.almetra.storage.UserPrefs;
import com.obdavel.loader.UrlLoaderManager;
import com.obdavel.stack_tab.TabActivityGroup;

import app.page.BasePageActivity;
import urls.UrlCreator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Test support for the list, detail and commerce pages: the stand-in server on a free port, the
 * config it serves loaded into the app as the platform start stores it, and pages opened in a tab
 * stack the way the tab bar and PageOpenTask open them.
 */
public final class ListsTestSupport {

    private ListsTestSupport() {
    }

    /** Fresh globals, the server, the app's database and the server's config. */
    public static void start() throws Exception {
        if (System.getProperty("lists.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        CoreTestSupport.resetGlobals();
        ReflectionHelpers.setStaticField(TabActivityGroup.class, "tabTagStacks", null);
        ReflectionHelpers.setStaticField(TabActivityGroup.class, "tabEntryStacks", null);
        System.setProperty("stubserver.port", "0");
        StubServer.start();
        allowActivityGroups();
        parentEmbeddedActivities();
        Application app = RuntimeEnvironment.getApplication();
        new StartupApplication(app.getResources(), app);
        String port = ":" + StubServer.port();
        AldanoApp.userName = AldanoApp.userName.replace(":8686", port);
        AldanoApp.osVersion = AldanoApp.osVersion.replace(":8686", port);
        AldanoApp.userBirthday = AldanoApp.userBirthday.replace(":8686", port);
        // The device's id, as a phone has one (the cart and orders are kept per device).
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AldanoApp.getOrInitAnalytics(app);
        AldanoApp.initSdk(app, DbSchema.getTableNames(), DbSchema.getPrimaryKeys(), DbSchema.getTableColumns(), DbSchema.getTableTypes());
        AldanoApp.gridWidth = 480;
        AldanoApp.gridHeight = 800;
        JSONObject info = new JSONObject(UrlLoaderManager.fetchUrl(UrlCreator.buildUpdateConfigUrl())).getJSONObject("results");
        JSONObject pages = info.getJSONObject("pages");
        for (Iterator<String> ids = pages.keys(); ids.hasNext();) {
            String pageId = ids.next();
            ComponentConfig page = new ComponentConfig(pages.getJSONObject(pageId).toString());
            AldanoApp.putPageComponent(pageId, page);
            AldanoApp.putPageId(page.componentId + "." + page.applayoutId, pageId);
            if (page.componentId.equals("login_page")) AldanoApp.userEmail = pageId;
            JSONObject resources = pages.getJSONObject(pageId).optJSONObject("resources");
            for (Iterator<String> res = resources == null ? null : resources.keys(); res != null && res.hasNext();) {
                String resourceId = res.next();
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("resource_id", resourceId);
                values.put("resource_url", resources.getJSONObject(resourceId).getString("resource_url"));
                values.put("resource_downloaded", 0);
                AldanoApp.getAnalyticsSdk().replace("config", values, null);
            }
        }
        info.remove("pages");
        // The platform start keeps the root tab bar's settings (its navigation bar) for the pages.
        AldanoApp.setCurrentPageId(info.getString("root_page"));
        AldanoApp.setPageSettings(AldanoApp.getPageComponent(info.getString("root_page")).properties.myPageConfig);
        AldanoApp.setAppInfoJson(info.toString());
        JSONObject colors = info.getJSONObject("color");
        AldanoApp.initColorStrings(colors.length());
        AldanoApp.initTabColors(colors.length());
        for (int i = 1; i <= colors.length(); i++) {
            AldanoApp.setTabColor(i, Utilities.ColorParser.parseRgbaColor(colors.getString(String.valueOf(i)).substring(0, 9)));
        }
    }

    public static void stop() {
        try {
            Object registry = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry").getMethod("getInstance").invoke(null);
            registry.getClass().getMethod("removeLifecycleCallback", lifecycleCallback.getClass().getInterfaces()[0]).invoke(registry, lifecycleCallback);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StubServer.stop();
        System.clearProperty("stubserver.port");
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

    /** Logs the user in on the server and stores the session as the login page does. */
    public static void login(String email, String password) throws Exception {
        String form = "key=" + AldanoApp.deviceModel + "&email=" + email + "&password=" + password;
        HttpURLConnection c = (HttpURLConnection) new URL(AldanoApp.userName + "/login/?key=" + AldanoApp.deviceModel + "&os_id=1").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            UserPrefs.saveLoginResponse(buf.toString(StandardCharsets.UTF_8));
        }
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

    static Object lifecycleCallback;
    static Activity group;

    /**
     * Robolectric's LocalActivityManager leaves the parent of the pages it starts unset: the host
     * sets it, the stack's group, before each page's onCreate.
     */
    static void parentEmbeddedActivities() throws Exception {
        Class<?> callbackType = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleCallback");
        lifecycleCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[] {callbackType}, (proxy, m, args) -> {
            if (m.getName().equals("onActivityLifecycleChanged") && args[1].toString().equals("PRE_ON_CREATE")) {
                Activity activity = (Activity) args[0];
                if (activity instanceof TabActivityGroup) {
                    group = activity;
                } else if (activity.getParent() == null && embedded()) {
                    ReflectionHelpers.setField(activity, "mParent", group);
                    shadowOf(activity).setParent(group);
                }
            }
            return null;
        });
        Object registry = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry").getMethod("getInstance").invoke(null);
        registry.getClass().getMethod("addLifecycleCallback", callbackType).invoke(registry, lifecycleCallback);
    }

    static boolean embedded() {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (e.getClassName().equals("android.app.LocalActivityManager")) return true;
        }
        return false;
    }

    /** The popup a page started for a result (share, confirm, category...), as the host starts it. */
    public static Activity popup() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity popup = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return popup;
    }

    /** Lets LocalActivityManager start the stack's pages under Robolectric's SDK 35. */
    static void allowActivityGroups() throws Exception {
        android.content.Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ReflectionHelpers.setField(android.app.ActivityThread.currentActivityThread(), "mSystemContext", base);
        final Object realPm = ReflectionHelpers.getStaticField(android.app.ActivityThread.class, "sPackageManager");
        Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
        Object pm = Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] {ipm}, (proxy, m, args) -> {
            if (m.getName().equals("getSdkSandboxPackageName")) return "none.sdksandbox";
            try {
                return m.invoke(realPm, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sPackageManager", pm);
        ReflectionHelpers.setField(base.getPackageManager(), "mPM", pm);
    }
}
