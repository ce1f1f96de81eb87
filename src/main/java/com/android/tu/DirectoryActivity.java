/*
 * Shows the directory list in a fragment built from a stored page component and placed in the
 * frame_listview_fragment container. onCreate binds the content layout and title header, then
 * creates the fragment; later locale changes and refreshes go through that fragment. Item clicks
 * open no detail screen: they only reset the tabs when the main tab is active. onResume clears the
 * shared organizer flag and registers this activity as the tab controller.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.adapters.DirectoryListener;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.listview.DirectoryListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

public class DirectoryActivity extends BaseStackActivity implements DirectoryListener, ListviewCallback {

    protected ComponentConfig directoryData;
    RelativeLayout contentLayout;
    protected DirectoryListFragment listFragment;
    protected TextViewPlus titleHeader;
    /**
     * Assigned when the activity object is constructed and used by setupList to add the fragment
     * in one transaction.
     */
    private android.support.v4.app.u fragmentManager = g();
    private final String activityTag = "ATHLELTIC_ACTIVITY";

    public void setupList() {
        try {
            // Any exception while loading the component or adding the fragment is only logged,
            // which can leave listFragment null.
            directoryData = AldanoApp.getPageComponent("store_location_142643003517461");
            listFragment = new DirectoryListFragment(this, directoryData, getActivityContext(), getIntent(), "tu_directory");
            fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();

        } catch (Exception e) {
            Log.e(activityTag, e.getMessage());
        }
    }

    @Override
    public void onItemClicked(ListviewObject object, ComponentConfig data) {

        // When the main tab is not active, a click does nothing.
        if (isMainTabActive()) {
            resetTabs();
        }

    }

    @Override
    public void onRefresh() {

        resetTabs();

    }

    @Override
    public void onItemLongClicked(ListviewObject object, ComponentConfig data) {
    }

    @Override
    public void refreshLocale() {
        refreshContent();
    }

    @Override
    protected void requestConfigReload() {
        contentLayout = (RelativeLayout) findViewById(R.id.directory_content);
        titleHeader = (TextViewPlus) findViewById(R.id.directory_title_header);

        contentLayout.setOnClickListener(new DirectoryClickListener(this));
    }

    @Override
    protected void refreshContent() {
        // The null check covers a setupList that failed before creating the fragment; the list
        // view is refreshed first and then reloaded.
        if (listFragment != null) {
            listFragment.refreshListView();
            listFragment.reload();
        }
    }

    @Override
    public void expandMenu() {
        listFragment.setScrollingEnabled(true);
    }

    @Override
    public void collapseMenu() {
        listFragment.setScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tu_directory);

        // Views are bound before the list is set up.
        requestConfigReload();
        setupList();
    }

    @Override
    protected void onResume() {

        refreshTabs();
        AppSettings.organizerOpened = false;
        onTabEnter();
        // Registered as the tab controller before super.onResume runs.
        MainTabActivity.setController(this);

        super.onResume();

    }
}
