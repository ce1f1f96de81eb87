package com.almetra.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import com.aldano.startup.CoreTestSupport;
import com.almetra.storage.AldanoApp;
import com.almetra.MainTabActivity2;
import com.obdavel.stack_tab.BaseStackActivity;
import com.obdavel.stack_tab.TabActivityGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import app.page.BasePageActivity;

/** Test support for the cards area: a config page opened as the root of a tab stack. */
public final class CardsTestSupport {

    private CardsTestSupport() {
    }

    /** Starts the app against the stand-in server (config downloaded), then opens pageId in a tab. */
    public static BasePageActivity openPage(Class<?> pageClass, String pageId, Intent extras) throws Exception {
        CoreTestSupport.resetGlobals();
        CoreTestSupport.startServer();
        CoreTestSupport.startWithDownloadedConfig();
        CoreTestSupport.allowActivityGroups();
        // As LoaderActivity does for a tab-bar root: the root page's settings back the top bars.
        AldanoApp.setPageSettings(AldanoApp.getPageComponent(AldanoApp.getCurrentPageId()).properties.myPageConfig);
        Bundle bundle = BasePageActivity.createPageBundle(pageId);
        if (extras != null && extras.getExtras() != null) {
            bundle.putAll(extras.getExtras());
        }
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(pageClass)),
                new ArrayList<Bundle>(Arrays.asList(bundle)));
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ParentSetter());
        tabHost = Robolectric.buildActivity(MainTabActivity2.class).get();
        ReflectionHelpers.setField(tabHost, "tabBar", new LinearLayout(tabHost));
        Robolectric.buildActivity(TabActivityGroup.class, new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup();
        return top();
    }

    /** Logs Ann in at the stand-in server and keeps the answer as the app's login does. */
    public static void logIn() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + stubserver.StubServer.port()
                + "/api/login/?key=" + AldanoApp.deviceModel + "&os_id=1").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("key=" + AldanoApp.deviceModel + "&email=ann@mail.test&password=ann12345").getBytes("UTF-8"));
        com.almetra.storage.UserPrefs.saveLoginResponse(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    static TabActivityGroup group;
    static MainTabActivity2 tabHost;

    /** Robolectric's LocalActivityManager leaves getParent() unset: give the tab group the tab
     *  host (built, with its bar only) and each stacked page the last tab group started, before their onCreate. */
    static class ParentSetter implements Application.ActivityLifecycleCallbacks {
        public void onActivityPreCreated(Activity activity, Bundle state) {
            if (activity instanceof TabActivityGroup) {
                shadowOf(activity).setParent(tabHost);
                group = (TabActivityGroup) activity;
            } else if (activity instanceof BaseStackActivity && group != null) {
                shadowOf(activity).setParent(group);
            }
        }
        public void onActivityCreated(Activity activity, Bundle state) { }
        public void onActivityStarted(Activity activity) { }
        public void onActivityResumed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        public void onActivityDestroyed(Activity activity) { }
    }

    /** The top page of the stack, with the tab group as its parent (Robolectric's
     *  LocalActivityManager leaves the parent unset). */
    public static BasePageActivity top() {
        BasePageActivity page = (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
        shadowOf(page).setParent(group);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
