package com.almetra.widgetfragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.almetra.LoaderActivity;
import com.obdavel.stack_tab.TabActivityGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;

import app.page.BasePageActivity;

/**
 * Test support for the form and login pages: a fresh platform start (LoaderActivity downloads the
 * config from the stand-in server, pages get their group as parent as on the host), then a page
 * opened as a tab root the way MainTabActivity2 builds its tabs.
 */
public final class FormPages {

    private FormPages() {
    }

    public static void startPlatform() throws Exception {
        com.almetra.PlatformTestSupport.freshStart();
        com.almetra.PlatformTestSupport.openedBy(Robolectric.buildActivity(LoaderActivity.class).setup().get());
    }

    public static void stop() {
        try {
            com.almetra.PlatformTestSupport.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens pageId as the root of tab 0 (getPageClass + createPageBundle, as the tab bar does). */
    public static BasePageActivity openTab(String pageId) {
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(BasePageActivity.getPageClass(pageId))),
                new ArrayList<Bundle>(Arrays.asList(BasePageActivity.createPageBundle(pageId))));
        Robolectric.buildActivity(TabActivityGroup.class, new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup();
        idle();
        return top();
    }

    /** Logs in on the login page (ListsTestSupport.login). */
    public static void logIn(String email, String password) throws Exception {
        com.almetra.listview.ListsTestSupport.login(email, password);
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
