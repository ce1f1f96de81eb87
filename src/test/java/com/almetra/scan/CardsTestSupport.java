package com.almetra.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import com.almetra.listview.ListsTestSupport;
import com.almetra.storage.AldanoApp;
import com.almetra.MainTabActivity2;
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

    /** Starts the app, then opens pageId in a tab. */
    public static BasePageActivity openPage(Class<?> pageClass, String pageId, Intent extras) throws Exception {
        startApp();
        return open(pageClass, pageId, extras);
    }

    /** The stand-in server on a free port with the app's globals, database and served config
     *  (the list pages' test start, which also keeps the root tab bar's settings). */
    public static void startApp() throws Exception {
        ListsTestSupport.start();
    }

    /** Opens pageId (with the extras given) as the root of a new tab stack. */
    public static BasePageActivity open(Class<?> pageClass, String pageId, Intent extras) throws Exception {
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

    static TabActivityGroup group;
    static MainTabActivity2 tabHost;

    /** Gives the tab group the tab host (built, with its bar only) as parent, before its onCreate
     *  (PlatformTestSupport gives each stacked page its group). */
    static class ParentSetter implements Application.ActivityLifecycleCallbacks {
        public void onActivityPreCreated(Activity activity, Bundle state) {
            if (activity instanceof TabActivityGroup) {
                shadowOf(activity).setParent(tabHost);
                group = (TabActivityGroup) activity;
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
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T top() {
        T page = (T) TabActivityGroup.getCurrentStackActivity();
        shadowOf(page).setParent(group);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
