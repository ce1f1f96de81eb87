/*
 * Settings page with login and logout controls. onCreate sets the layout, the title and then runs
 * initData, and onResume runs initData again, so the visible control follows UserPrefs.isLoggedIn
 * at each create and resume. The three click listeners in this package hold the activity and call
 * back into clearConfigPreferences and handleBackNoManage, and the login path also reaches
 * loadCoverImage through DelayedLoginRunnable.
 */
package com.almetra.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.adapter.StampCardListAdapter;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class SettingsActivity extends TopNavigationBase {
    StampCardListAdapter userSettings = null;
    Button logoutButton = null;
    Button loginButton = null;
    ImageView logoutImage = null;

    /**
     * Removes every key in CONFIG_FILE with a synchronous commit. initData calls it on each create
     * and resume only while logged out, and it runs again on logout.
     */
    final void clearConfigPreferences ()
    {
        // Mode 0 is Context.MODE_PRIVATE, so this opens the app-private preference file.
        SharedPreferences prefs = getSharedPreferences(
                "CONFIG_FILE", 0);
        prefs.edit().clear().commit();
    }

    @Override
    protected void setupButtons() {
        refreshTopBarBackground();
        // The title image key wins over the title name; trimming makes a whitespace-only value
        // count as empty, and when both are blank the title is left as it was.
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else {
            if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
                setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
            }
        }
    }

    @Override
    protected void initData() {
        logoutButton = (Button) this.findViewById(ViewIds.settings_logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        if (!UserPrefs.isLoggedIn()) {
            clearConfigPreferences();
        }

        logoutImage = (ImageView) this.findViewById(ViewIds.settings_logout_image);
        // Display options and the resource URL for logoutBtnImageId are handed to imageLoader with
        // logoutImage as the target; this happens on every initData, even while the image stays
        // hidden.
        com.b.a.b.d_2 options = new com.b.a.b.f_2()
                .a(new SimpleBitmapDisplayer())
                .c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg)
                .b(true).a(Bitmap.Config.RGB_565).c();
        String url = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.logoutBtnImageId);
        imageLoader.a(url, logoutImage,
                options);
        logoutImage.setOnClickListener(new LogoutImageClickListener(this));

        loginButton = (Button) this.findViewById(ViewIds.settings_login);
        loginButton.setOnClickListener(new LoginClickListener(this));


        // Logged in shows only the logout image; logged out shows only the login button;
        // logoutButton is GONE in both states.
        if (UserPrefs.isLoggedIn()) {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            logoutImage.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            logoutImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestConfigReload()
    {
    }
    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate so the layout already exists when
        // TopNavigationBase.onCreate runs.
        setContentView(LayoutIds.almetra_setting_layout);
        super.onCreate(savedInstanceState);
        setupButtons();

        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate, so on first display initData runs twice;
        // each run binds new listeners and re-reads the login state, picking up a login or logout
        // made while the page was paused.
        initData();
    }
}
