package com.aldano.startup;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.almetra.core.AppGlobals;
import com.almetra.storage.UserPrefs;

public class StartupApplication extends Application {
    /**
     * Used as a plain object, not the registered Application. Every construction resets the three
     * flags and re-reads all resource strings.
     */
    public StartupApplication(Resources r, Context c) {
        super();

        AppGlobals.isFirstLaunch = false;
        AppGlobals.isLoggedIn = false;
        AppGlobals.isRegistered = false;

        // Preferences are opened only once per process, when both globals are still null. The file
        // name is the package name with dots turned into underscores, so "com.example.app" becomes
        // "com_example_app".
        if ((AppGlobals.settingsPrefs == null) && (AppGlobals.settingsEditor == null)) {
            AppGlobals.settingsPrefs =
                    c.getSharedPreferences(c.getApplicationInfo().
                            packageName.replace(".", "_"), android.content.Context.MODE_PRIVATE);
            AppGlobals.settingsEditor = AppGlobals.settingsPrefs.edit();

        }

        AppGlobals.
                deviceModel = r.getString(R.string.application_api);
        AppGlobals.deviceLocale = r.getString(R.string.application_qr_api);
        AppGlobals.userName = r.getString(R.string.feed_api_prefix_url);
        AppGlobals.osVersion = r.getString(R.string.feed_config_prefix_url);
        AppGlobals.userBirthday = r.getString(R.string.feed_api_analytic_prefix_url);
        AppGlobals.lastError = r.getString(R.string.facebook_api);
        AppGlobals.tags = r.getStringArray(R.array.facebook_permissions);
        AppGlobals.apiKeyPrimary = r.getString(R.string.twitter_consumer_key);
        AppGlobals.apiKeySecondary = r.getString(R.string.twitter_consumer_secret);

        AppGlobals.baseUrl = r.getString(R.string.twitter_success_url);

        // Overwrites the stored update version on every construction.
        UserPrefs.setAppUpdateVersion("1.000022");
    }

    public static String authenPrefKey = "authen";
    public static String appListPrefKey = "app_list";
    public static String appIndexPrefKey = "app_index";
    public static String emptyValue = "";
}
