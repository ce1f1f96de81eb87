package com.almetra;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import com.obdavel.stack_tab.TabActivityGroup;


import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Test support for the platform start. Robolectric's TabHost keeps its tabs without starting their
 * content, and its LocalActivityManager leaves the parent of the activities it starts unset: this
 * does those two host parts, as the host does them (a tab's group gets the tab bar as parent, a
 * page the group of the current tab).
 */
public final class PlatformTestSupport {

    /** The monitor holds its callbacks weakly: this keeps ours. */
    private static Object lifecycleCallback;

    private PlatformTestSupport() {
    }

    /** Stops the stand-in server and the parent setting, so later tests start clean. */
    public static void stop() throws Exception {
        stubserver.StubServer.stop();
        if (lifecycleCallback != null) {
            Class<?> callbackType = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleCallback");
            Object registry = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry")
                    .getMethod("getInstance").invoke(null);
            registry.getClass().getMethod("removeLifecycleCallback", callbackType).invoke(registry, lifecycleCallback);
            lifecycleCallback = null;
        }
    }

    /** A fresh install: no global state (the start reads the addresses and keys again), the
     *  stand-in server up, the host parts in place. */
    public static void freshStart() throws Exception {
        com.aldano.startup.CoreTestSupport.resetGlobals();
        com.aldano.startup.CoreTestSupport.startServer();
        parentEmbeddedActivities();
    }

    /** Starts the stand-in server and LoaderActivity on a fresh install, and opens the tab bar it
     *  asks for once the config is in. */
    public static MainTabActivity2 startTabBar() throws Exception {
        freshStart();
        Intent tabBar = openedBy(org.robolectric.Robolectric.buildActivity(LoaderActivity.class).setup().get());
        return org.robolectric.Robolectric.buildActivity(MainTabActivity2.class, tabBar).setup().get();
    }

    /** Waits until the loader has finished and returns the last page it started (work left over
     *  from an earlier loader of the same run may have started others before). */
    public static Intent openedBy(final LoaderActivity loader) throws Exception {
        com.aldano.startup.CoreTestSupport.waitFor(() -> loader.isFinishing());
        Intent last = null;
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(loader).getNextStartedActivity()) != null;) {
            last = next;
        }
        return last;
    }

    /** Starts the content of the tab bar's current tab: that tab's TabActivityGroup. */
    public static TabActivityGroup showCurrentTab(TabActivity tabBar) {
        android.content.Intent content = org.robolectric.Shadows.shadowOf(
                org.robolectric.Shadows.shadowOf(tabBar.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        TabActivityGroup group = org.robolectric.Robolectric.buildActivity(TabActivityGroup.class, content).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return group;
    }

    public static void parentEmbeddedActivities() throws Exception {
        com.aldano.startup.CoreTestSupport.allowActivityGroups();
        final Map<Integer, Activity> groups = new HashMap<Integer, Activity>();
        final Activity[] tabBar = new Activity[1];
        // androidx.test's lifecycle monitor is on the test run's class path only, so it is reached
        // by name: every activity, also one a LocalActivityManager starts, passes it before onCreate.
        Class<?> callbackType = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleCallback");
        Object callback = lifecycleCallback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[] {callbackType}, (proxy, m, args) -> {
            if (!m.getName().equals("onActivityLifecycleChanged") || !args[1].toString().equals("PRE_ON_CREATE")) {
                return null;
            }
            Activity activity = (Activity) args[0];

            boolean embedded = false;
            for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                embedded |= e.getClassName().equals("android.app.LocalActivityManager");
            }
            if (activity instanceof TabActivity) {
                tabBar[0] = activity;
            } else if (activity instanceof TabActivityGroup) {
                groups.put(activity.getIntent().getIntExtra("STACK_CURRENT_TAB", 0), activity);
                org.robolectric.Shadows.shadowOf(activity).setParent(tabBar[0]);
            } else if (embedded && activity.getParent() == null) {
                org.robolectric.Shadows.shadowOf(activity).setParent(groups.get(TabActivityGroup.currentTab));
            }
            return null;
        });
        Object registry = Class.forName("androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry")
                .getMethod("getInstance").invoke(null);
        registry.getClass().getMethod("addLifecycleCallback", callbackType).invoke(registry, callback);
    }
}
