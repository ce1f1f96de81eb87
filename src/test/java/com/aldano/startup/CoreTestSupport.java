package com.aldano.startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;

import com.almetra.storage.AldanoApp;
import com.obdavel.schema.AnalyticsSdk;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: clears the app's static state between tests (Robolectric keeps statics across
 * tests of one sandbox) and waits for background work while running the main looper.
 */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    /** Drops the global state so the next start is a fresh process. */
    public static void resetGlobals() throws Exception {
        if (getStatic(AnalyticsSdk.class, "instance") != null) {
            ((AnalyticsSdk) getStatic(AnalyticsSdk.class, "instance")).close();
        }
        setStatic(AldanoApp.class, "database", null);
        setStatic(AldanoApp.class, "analyticsTracker", null);
        setStatic(AldanoApp.class, "dataManager", null);
        setStatic(AldanoApp.class, "settingsPrefs", null);
        setStatic(AldanoApp.class, "settingsEditor", null);
        setStatic(AldanoApp.class, "appInfoJson", null);
        setStatic(AldanoApp.class, "currentPageId", "");
        setStatic(AldanoApp.class, "androidId", "");
        setStatic(AldanoApp.class, "userName", "");
        ((Map<?, ?>) getStatic(AldanoApp.class, "pageComponents")).clear();
        ((Map<?, ?>) getStatic(AldanoApp.class, "pageIds")).clear();
        ((Map<?, ?>) getStatic(AldanoApp.class, "configStrings")).clear();
        setStatic(AnalyticsSdk.class, "instance", null);
        ((Map<?, ?>) getStatic(AnalyticsSdk.class, "tables")).clear();
        setStatic(Utilities.LocationTracker.class, "instance", null);
        for (String stack : new String[] {"tabTagStacks", "tabEntryStacks", "currentActivity", "pendingActivity"}) {
            setStatic(com.obdavel.stack_tab.TabActivityGroup.class, stack, null);
        }
        com.obdavel.stack_tab.TabActivityGroup.currentTab = 0;
    }

    /**
     * Starts the stand-in server on a free port (another program may hold the 8686 of the app's
     * strings) and points the application's address strings, which StartupApplication reads at
     * each start, at it. A restart within a test takes the same port again, waiting until it is free.
     */
    public static void startServer() throws Exception {
        android.content.Context base = org.robolectric.RuntimeEnvironment.getApplication().getBaseContext();
        final android.content.res.Resources res = base.getResources();
        boolean fresh = res.getString(R.string.feed_api_prefix_url).contains(":8686");
        if (fresh) {
            System.setProperty("stubserver.port", "0");
        }
        for (int attempt = 0; ; attempt++) {
            try {
                stubserver.StubServer.start();
                break;
            } catch (java.net.BindException e) {
                if (attempt == 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        final int port = stubserver.StubServer.port();
        System.setProperty("stubserver.port", String.valueOf(port));
        if (fresh) {
            android.content.res.Resources strings = new android.content.res.Resources(res.getClassLoader()) {
                @Override
                public CharSequence getText(int id) {
                    return super.getText(id).toString().replace(":8686", ":" + port);
                }
            };
            strings.setImpl(res.getImpl());
            ReflectionHelpers.setField(base, "mResources", strings);
        }
    }

    /** Runs the main looper until the condition holds (background threads go on meanwhile). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts IntroActivity on a fresh install and waits until the campus tab host is opened. */
    public static IntroActivity startWithDownloadedConfig() throws Exception {
        final IntroActivity intro = org.robolectric.Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        shadowOf(intro).getNextStartedActivity();
        return intro;
    }

    /**
     * Lets LocalActivityManager start child activities under Robolectric's SDK 35: its
     * ActivityThread has no system context and its package manager does not answer the SDK-sandbox
     * query made on every launch.
     */
    public static void allowActivityGroups() throws Exception {
        android.content.Context base = org.robolectric.RuntimeEnvironment.getApplication().getBaseContext();
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", base);
        final Object realPm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
        Object pm = Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] {ipm}, (proxy, m, args) -> {
            if (m.getName().equals("getSdkSandboxPackageName")) {
                return "none.sdksandbox";
            }
            try {
                return m.invoke(realPm, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        ReflectionHelpers.setStaticField(ActivityThread.class, "sPackageManager", pm);
        ReflectionHelpers.setField(base.getPackageManager(), "mPM", pm);
    }

    static Object getStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
