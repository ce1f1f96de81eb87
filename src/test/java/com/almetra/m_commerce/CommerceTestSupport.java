package com.almetra.m_commerce;

import android.content.Intent;
import android.os.Bundle;

import com.aldano.startup.CoreTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;

import app.page.BasePageActivity;

/**
 * Test support: starts the app on a fresh install against the stand-in server, then opens a page
 * of the config at the root of tab 0 the way the tab bar opens it, and waits for the pages that
 * the app opens on top of it.
 */
public final class CommerceTestSupport {

    private CommerceTestSupport() {
    }

    /** Resets the globals, starts the server and the app (config downloaded). */
    public static void startApp() throws Exception {
        CoreTestSupport.resetGlobals();
        CoreTestSupport.startServer();
        // The device's own id, which the server keeps the cart and orders under.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        CoreTestSupport.startWithDownloadedConfig();
    }

    /** Opens pageId (with extras) as the root page of tab 0 and returns it. */
    public static BasePageActivity openPage(String pageId, Bundle extras) throws Exception {
        Bundle bundle = BasePageActivity.createPageBundle(pageId);
        if (extras != null) {
            bundle.putAll(extras);
        }
        TabActivityGroup.setActivityLists(new ArrayList<Class<?>>(Arrays.<Class<?>>asList(BasePageActivity.getPageClass(pageId))),
                new ArrayList<Bundle>(Arrays.asList(bundle)));
        TabActivityGroup group = Robolectric.buildActivity(TabActivityGroup.class,
                new Intent().putExtra("STACK_CURRENT_TAB", 0)).setup().get();
        return (BasePageActivity) TabActivityGroup.getCurrentStackActivity();
    }

    /** Waits until the top page of the tab stack is of the given class, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> T waitForTop(final Class<T> cls) throws Exception {
        CoreTestSupport.waitFor(() -> cls.isInstance(TabActivityGroup.getCurrentStackActivity()));
        return (T) TabActivityGroup.getCurrentStackActivity();
    }
}
