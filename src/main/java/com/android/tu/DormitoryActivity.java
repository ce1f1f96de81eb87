/*
 * Shows the dormitory list in a fragment built from a stored page component and opens
 * ContentAreaActivity for a tapped item. onItemClicked copies the item's fields into the extras
 * that ContentAreaActivity.readIntentExtras reads, with the fixed dormitory title resource as the
 * title. When the main tab is active, a tap only resets the tabs. Locale changes reload the
 * fragment through reload2, and the menu hooks switch its scrolling on and off.
 */
package com.android.tu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.stack.BaseStackActivity;
import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

public class DormitoryActivity extends BaseStackActivity implements ListviewCallback {

    RelativeLayout contentLayout;
    // Dormitory Data
    private ComponentConfig dormitoryData;
    protected FacultyListFragment listFragment;
    private android.support.v4.app.u fragmentManager = g();
    private final String activityTag = "DORMITORY_ACTIVITY";

    public void setupList() {
        try {
            // Any exception while loading the component or adding the fragment is only logged,
            // which can leave listFragment null.
            dormitoryData = AldanoApp.getPageComponent("news_142643106517476");
            listFragment = new FacultyListFragment(dormitoryData, getActivityContext(), getIntent(), "tu_dormitory");

            fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();

        } catch (Exception e) {
            Log.e(activityTag, e.getMessage());
        }
    }

    @Override
    public void onItemClicked(ListviewObject object, ComponentConfig data) {

        // The detail screen opens only when the main tab is not active; a null item is ignored.
        if (!isMainTabActive()) {

            if (object != null) {
                Intent contentIntent = new Intent();
                // The getter names do not match the extras they fill: getPhone fills id, getTitle
                // fills image_content, and below, getDelivery and getReservation fill the English
                // and Thai bodies.
                contentIntent.putExtra("id", object.getPhone());
                contentIntent.putExtra("title", getResources().getString(R.string.dormitory_title));
                contentIntent.putExtra("image_content", object.getTitle());

                // Both localized titles are needed. If either is empty, the item's name fills
                // both keys, so the detail screen shows the same title in either language.
                if (!TextUtils.isEmpty(object.getTagline()) && !TextUtils.isEmpty(object.getSubtitle())) {
                    contentIntent.putExtra("content_title_en", object.getTagline());
                    contentIntent.putExtra("content_title_th", object.getSubtitle());
                } else {
                    contentIntent.putExtra("content_title_en", object.getCity());
                    contentIntent.putExtra("content_title_th", object.getCity());
                }

                contentIntent.putExtra("content_en", object.getDelivery());
                contentIntent.putExtra("content_th", object.getReservation());

                postStartNewActivity(ContentAreaActivity.class, contentIntent);
            }
        } else
            resetTabs();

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
    public void requestConfigReload() {
        contentLayout = (RelativeLayout) findViewById(R.id.dormitory_content);

        contentLayout.setOnClickListener(new DormitoryClickListener(this));
    }

    @Override
    protected void refreshContent() {
        // Assumes setupList created the fragment, since there is no null check here.
        listFragment.reload2();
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
        setContentView(R.layout.tu_dormitory);

        requestConfigReload();
        // Views are bound before the list is set up, so the click listener is in place once the
        // fragment is added.
        setupList();
    }

    @Override
    protected void onResume() {
        refreshTabs();
        // Clears the static flag that ContentAreaActivity sets when it is opened from the
        // organizer.
        AppSettings.organizerOpened = false;
        onTabEnter();
        // Registered as the tab controller before super.onResume runs.
        MainTabActivity.setController(this);
        super.onResume();
    }
}
