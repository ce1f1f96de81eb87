/*
 * Runs the splash sequence on splashHandler: onCreate starts the background fade and posts a
 * LogoStarter after splashDelayMs, which fades in the logo, and 2000 ms after that fade ends a
 * MainStarter runs. If the appinfo query in onCreate returns a list, MainStarter opens the main
 * screen. If it returns null, a ConfigThread is created with this activity as its ConfigListener;
 * onConfigLoaded then opens the main screen, and onConfigFailed shows a retry dialog. Opening the
 * main screen first copies the stored configuration into AldanoApp's static state, then starts
 * MainTabActivity and finishes this activity.
 */
package com.aldano.startup;

import Utilities.ColorParser;
import Utilities.JsonUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.page.BasePageActivity;

import com.android.tu.MainTabActivity;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Iterator;
import java.util.List;

import app.config.ConfigListener;
import app.config.ConfigThread;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen: plays the intro animations, loads the stored app
 * configuration and then opens MainTabActivity.
 */

public class IntroActivity extends BasePageActivity implements ConfigListener {
    /**
     * Created in onCreate before any runnable is posted; LogoStarter is posted to it directly and
     * MainStarter through FadeEndListener.
     */
    Handler splashHandler;
    /**
     * Result of the appinfo query in onCreate; MainStarter reads it, and while it is null the main
     * screen is opened only by onConfigLoaded.
     */
    List<Dictionary<String, Object>> appInfoList;
    private final String logTag = "INTROACTIVITY";
    /**
     * Delay between onCreate and the start of the logo fade.
     */
    private long splashDelayMs = 2000;
    private ImageView introImage = null;
    private ImageView introLogo = null;
    private Animation fadeInBgAnimation = null;
    private Animation fadeInLogoAnimation = null;

    private boolean dataLoaded = false;

    private ConfigThread appInfoLoader = null;

    /**
     * Reads the stored app info (root page, config json, wallet flag, tab
     * colors) and the stored page definitions into the global state.
     */
    private void loadAppConfig() {
        // Every use below reads only row 0, so an empty list would make get(0) throw
        // IndexOutOfBoundsException, which nothing in this method catches.
        final List<Dictionary<String, Object>> appInfoList =
                AldanoApp.getOrInitAnalytics(this.getApplicationContext()).query("appinfo", null, null);

        // The root page becomes the current page only when the current id is blank after trimming,
        // so an id that is already set is kept.
        if( AldanoApp.getCurrentPageId().trim().length() == 0) {
            AldanoApp.setCurrentPageId(appInfoList.get(0).get("app_root_page").toString());
        }

        // The config json string is copied only if AldanoApp holds none yet.
        if (AldanoApp.getAppInfoJson() == null)
        AldanoApp.setAppInfoJson(appInfoList.get(0).get("app_info_json_string").toString());

        // Wallet feature flag and tab colors from the stored app info
        if (appInfoList.get(0).get("app_info_json_string").toString() != null)
        try {
            final JSONObject featureJson = new JSONObject(appInfoList.get(0).get("app_info_json_string").toString());

            // Navigation stays allowed unless a features object exists and its my_wallet_page
            // value trims to exactly "false": " false " gives false, while "False" or a null
            // features object gives true.
            AldanoApp.setCanNavigate(!(JsonUtils.optJsonObject("features", featureJson) != null && JsonUtils.optString("my_wallet_page", JsonUtils.optJsonObject("features", featureJson)).trim().equals("false")));

            if (JsonUtils.optJsonObject("color", featureJson) != null) {
                final JSONObject ColorJson = JsonUtils.optJsonObject("color", featureJson);
                AldanoApp.initColorStrings( ColorJson.length());
                AldanoApp.initTabColors(ColorJson.length());

                // Colors are read by the keys "1" to n, where n is the color object's entry count.
                // With keys "0" and "1", n is 2, so getString("2") throws JSONException and the
                // remaining colors are skipped. Each value is cut to its first nine characters, so
                // a shorter value throws StringIndexOutOfBoundsException, which the JSONException
                // catch does not handle.
                for (int i = 1; i <= ColorJson.length(); i++) {
                    Log.d("Colors", "string : " + ColorJson.getString(String.valueOf(i)).substring(0, 9));
                    AldanoApp.setColorString(i, ColorJson.getString(String.valueOf(i)).substring(0, 9));

                    Log.d("Colors", "Integer : " + String.valueOf(ColorParser.parseRgbaColor(ColorJson.getString(String.valueOf(i)).substring(0, 9))));
                    AldanoApp.setTabColor(i, ColorParser.parseRgbaColor(ColorJson.getString(String.valueOf(i)).substring(0, 9)));
                }

            }

        } catch (JSONException e) {
            // A JSON error ends only the feature and color parsing; page loading below still runs.
            Log.e(logTag, e.toString());
        }


        final List<Dictionary<String, Object>> pageList =
                AldanoApp.getOrInitAnalytics(this.getApplicationContext()).query("page", null, null);
        // Each page row is handled on its own; the outer catch logs a failure in one row, such as
        // a null page_id making toString throw, and moves on to the next row.
        for (Iterator<Dictionary<String, Object>> pageIterator = pageList.iterator(); pageIterator.hasNext(); ) {
            Dictionary<String, Object> dbEntry = pageIterator.next();
            try {
                final String pageId =
                        dbEntry.get("page_id").toString();

                final String configJson =
                        dbEntry.get("page_data").toString();

                // Rows whose id or data is blank after trimming are skipped without logging.
                if (pageId.trim().length() > 0 && configJson.trim().length() > 0) {
                    try {
                        ComponentConfig config = new ComponentConfig(configJson);
                        final JSONObject pageJson = new JSONObject(configJson);
                          // The key joins component_id and applayout_id with a dot: "menu_page"
                          // and "3" give "menu_page.3", which maps to this row's page id.
                          AldanoApp.putPageId(JsonUtils.optString("component_id", pageJson) + "." + JsonUtils.optString("applayout_id", pageJson), pageId);

                        if (config != null) {
                            AldanoApp.putPageComponent(pageId, config);

                            // The page ids of these four components are also kept in the
                            // AldanoApp fields set here.
                            if (config.componentId.equals("scanner_page")) {
                                AldanoApp.scannerPageId = pageId;
                            } else if (config.componentId.equals("login_page")) {
                                AldanoApp.userEmail = pageId;
                            } else if (config.componentId.equals("menu_page")) {
                                AldanoApp.menuPageId = pageId;
                            } else if (config.componentId.equals("notification_page")) {
                                AldanoApp.notificationPageId = pageId;
                            }
                        } else
                            Log.e("UIObject parse error", "page no data");
                    } catch (Exception e) {
                        // Parse exceptions without a message are dropped without logging.
                        if (e.getMessage() != null)
                            Log.e("UIObject parse error", e.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.e(logTag, e.toString());
            }
        }

    }

    /**
     * Reached from MainStarter when app info was stored at startup, or from onConfigLoaded.
     * loadAppConfig runs first so that AldanoApp is filled before the next activity starts.
     */
    final void startMainActivity() {
        loadAppConfig();

        Intent startMain = new Intent(IntroActivity.this, MainTabActivity.class);
        startActivity(startMain);
        // Removes the splash from the back stack, so Back from MainTabActivity does not return
        // here.
        finish();
    }

    @Override
    public void onConfigFailed() {
        // Dialogs must be created on the UI thread, so building the error dialog is handed to
        // runOnMainThread.
        runOnMainThread(new ConnectionErrorRunnable(this));
    }

    @Override
    public void onConfigLoaded(ArrayList<String> arrayList, Dictionary<String, String> dictionary) {
        dataLoaded = true;

        // Each resource id's url goes to table config, where getResourceUrl finds it.
        for (String resourceId : arrayList) {
            // An id missing from the dictionary gets a null resource_url.
            ContentValues values = new ContentValues();
            values.put("resource_id", resourceId);
            values.put("resource_url", dictionary.get(resourceId));
            values.put("resource_downloaded", 0);
            AldanoApp.getAnalyticsSdk().replace("config", values, null);
        }

        // Opens the main screen here because MainStarter does nothing while appInfoList is null,
        // which is the only case in which onCreate creates a ConfigThread.
        startMainActivity();
    }

    public void markDataLoaded() {
        dataLoaded = true;
    }

    /**
     * Loads no config itself: it shows and fades in the logo and attaches FadeEndListener, so the
     * 2000 ms countdown to MainStarter starts when the fade ends; LogoStarter calls it.
     */
    public void requestConfigReload() {
        introLogo.setVisibility(View.VISIBLE);
        introLogo.startAnimation(fadeInLogoAnimation);
        introLogo.getAnimation().setAnimationListener(new FadeEndListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TwitterAuthConfig authConfig =
                new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");

        d.a.a.a.f_2.a(this, new Twitter(authConfig), new com.a.a.h_2());

        setContentView(R.layout.intro_layout);

        // A Handler made with no arguments binds to the current thread's looper, here the UI
        // thread, so the posted runnables can touch views.
        this.splashHandler = new Handler();

        // Built only for its constructor's effects on AldanoApp, and the instance is not kept.
        new StartupApplication(this.getApplicationContext().getResources(),
                this.getApplicationContext());

        // A null result sends startup down the ConfigThread branch at the end of this method.
        this.appInfoList =
                AldanoApp.getOrInitAnalytics(getApplicationContext()).query("appinfo", null, null);

        introImage = (ImageView) findViewById(R.id.intro_image);
        introLogo = (ImageView) findViewById(R.id.intro_logo);

        if ( ViewConfiguration.get(this).hasPermanentMenuKey() )
        {
            introImage.setBackgroundResource(R.drawable.bg_without_navigation);
        }
        else {
            introImage.setBackgroundResource(R.drawable.bg_with_navigation);
        }
        this.fadeInBgAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_bg);
        // Fill-after keeps the background at the fade's final state instead of snapping back once
        // the animation ends.
        this.fadeInBgAnimation.setFillAfter(true);
        this.fadeInLogoAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_logo);
        introImage.startAnimation(fadeInBgAnimation);
        introImage.getAnimation().setAnimationListener(new BranchInfo(this));

        {
            // Starts the chain LogoStarter, requestConfigReload, FadeEndListener, MainStarter:
            // with splashDelayMs at 2000, the main screen opens no sooner than 2000 ms, plus the
            // logo fade length, plus another 2000 ms.
            splashHandler.postDelayed(new LogoStarter(this), splashDelayMs);

        }

        if (appInfoList == null) {
            // The ConfigThread is given this activity, which implements ConfigListener, and the
            // instance is not kept.
            new ConfigThread(this);
        } else {
            // With stored app info, no config download is requested, and MainStarter opens the
            // main screen once the animations end.
            markDataLoaded();
        }

    }
}
