/*
 * Its constructor, called directly from IntroActivity.onCreate, acts as a setup routine for
 * AldanoApp's static state. It resets the launch, login and registration flags and opens the
 * shared preferences and their editor. It also copies string resources into AldanoApp fields and
 * records the app update version through UserPrefs.
 */
package com.aldano.startup;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

public class StartupApplication extends Application {
    public StartupApplication(Resources r, Context c) {
        super();

        // These flags are reset on every construction, which means on every
        // IntroActivity.onCreate.
        AldanoApp.isFirstLaunch = false;
        AldanoApp.isLoggedIn = false;
        AldanoApp.isRegistered = false;

        // Preferences are opened only while both the prefs and the editor are null, so later
        // constructions keep the same pair. The file name is the package name with dots replaced
        // by underscores, so a.b.c becomes a_b_c.
        if ((AldanoApp.settingsPrefs == null) && (AldanoApp.settingsEditor == null)) {
            AldanoApp.settingsPrefs =
                    c.getSharedPreferences(c.getApplicationInfo().
                            packageName.replace(".", "_"), android.content.Context.MODE_PRIVATE);
            AldanoApp.settingsEditor = AldanoApp.settingsPrefs.edit();

        }

        // Each field takes the resource value as it is and is overwritten on every construction.
        AldanoApp.
                deviceModel = r.getString(R.string.application_api);
        AldanoApp.deviceLocale = r.getString(R.string.application_qr_api);
        AldanoApp.userName = r.getString(R.string.feed_api_prefix_url);
        AldanoApp.osVersion = r.getString(R.string.feed_config_prefix_url);
        AldanoApp.userBirthday = r.getString(R.string.feed_api_analytic_prefix_url);
        AldanoApp.platformCode = r.getString(R.string.feed_version);
        AldanoApp.lastError = r.getString(R.string.facebook_api);
        AldanoApp.tags = r.getStringArray(R.array.facebook_permissions);
        AldanoApp.apiKeyPrimary = r.getString(R.string.twitter_consumer_key);
        AldanoApp.apiKeySecondary = r.getString(R.string.twitter_consumer_secret);

        AldanoApp.baseUrl = r.getString(R.string.twitter_success_url);

        UserPrefs.setAppUpdateVersion("1.000022");
    }

    public static String authenPrefKey = "authen";
    public static String appListPrefKey = "app_list";
    public static String appIndexPrefKey = "app_index";
    public static String emptyValue = "";
}
