package com.aldano.startup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.almetra.storage.AldanoApp;
import com.obdavel.schema.AnalyticsSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test support: clears the app's static state between tests (Robolectric keeps statics across
 * tests of one sandbox) and waits for background work while running the main looper.
 */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    /** Drops the global state so the next start is a fresh process. */
    public static void resetGlobals() throws Exception {
        setStatic(AldanoApp.class, "database", null);
        setStatic(AldanoApp.class, "analyticsTracker", null);
        setStatic(AldanoApp.class, "dataManager", null);
        setStatic(AldanoApp.class, "settingsPrefs", null);
        setStatic(AldanoApp.class, "settingsEditor", null);
        setStatic(AldanoApp.class, "appInfoJson", null);
        setStatic(AldanoApp.class, "currentPageId", "");
        setStatic(AldanoApp.class, "androidId", "");
        ((Map<?, ?>) getStatic(AldanoApp.class, "pageComponents")).clear();
        ((Map<?, ?>) getStatic(AldanoApp.class, "pageIds")).clear();
        ((Map<?, ?>) getStatic(AldanoApp.class, "configStrings")).clear();
        setStatic(AnalyticsSdk.class, "instance", null);
        ((Map<?, ?>) getStatic(AnalyticsSdk.class, "tables")).clear();
        setStatic(Utilities.LocationTracker.class, "instance", null);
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
