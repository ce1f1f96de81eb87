/*
 * Shows the voucher list by placing a ListViewFragment in the frame and opens a detail page when a
 * visible row is tapped. onCreate sets the layout, then setupButtons sets the title and initData
 * builds the fragment, so the fragment exists before load tries to reload it. The title becomes a
 * logo when pageTitleImageId is non-blank, else the page title text when that is non-blank; when
 * both are blank the title is left as it was.
 */
package com.almetra.m_commerce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.af;
import android.util.Log;
import android.widget.Toast;

import com.almetra.base.TopNavigationBase;
import com.almetra.callbacks.Loadable;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.listview.ListViewFragment;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class MyVoucherActivity extends TopNavigationBase implements Loadable, ListviewCallback {

    private final String tag = "MyVoucherActivity";

    private BaseListviewFragment listFragment;

    public static String emptyText = "";

    @Override
    protected void setupButtons() {

        this.refreshTopBarBackground();

        if (this.getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {

            this.setLogoFromKey(this.getPageSettings().properties.myPageConfig.pageTitleImageId);

        } else if (this.getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {

            this.setTitle(this.getPageSettings().properties.myPageConfig.pageTitleName);
        }

    }

    @Override
    protected void initData() {

        Intent intent = new Intent();
        intent.putExtra("typeView", "300");
        intent.putExtra("goDeailOnOneContent", true);

        this.listFragment = new ListViewFragment(this.getPageSettings(), this.getActivityContext(), intent);

        // Errors while adding and committing the fragment are logged and not rethrown.
        try {
            af transaction = g().a();

            transaction.a(ViewIds.frame_fragment, this.listFragment);

            transaction.a();

        } catch (Exception e) {
            Log.d(tag, e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Opens the detail page for a visible row: phone and street give the item and type id, the
     * layout id is a fixed value, and the target page id comes from the tron_world_cup_page_id
     * string resource rather than from page settings. Any exception shows an "Item not available"
     * toast.
     */
    @Override
    public void onItemClicked(ListviewObject listviewObject, ComponentConfig componentConfig) {

        try {

            if (listviewObject.isVisible()) {

                String itemId = listviewObject.getPhone();
                String typeId = listviewObject.getStreet();
                String applayoutId = "1398149603355";

                if (applayoutId.trim().length() == 0) {
                    applayoutId = this.getPageSettings().applayoutId;
                }

                Intent detailIntent = new Intent();
                detailIntent.putExtra("parent_navbar_bg", this.getTopBarBgUrl());
                detailIntent.putExtra("is_detail_page", true);
                detailIntent.putExtra("detail_page_item_id", itemId);
                detailIntent.putExtra("detail_page_type_id", typeId);

                // Only on the my_voucher_page component is the page's own layout id also sent for
                // analytics.
                if (this.getPageSettings().componentId.equals("my_voucher_page")) {
                    detailIntent.putExtra("force_applayotu_id_analytic", this.getPageSettings().applayoutId);
                }

                detailIntent.putExtra("detail_applayout_id", applayoutId);

                this.startDetailPage(this.getResources().getString(StringIds.tron_world_cup_page_id), detailIntent);
            }


        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "Item not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemLongClicked(ListviewObject listviewObject, ComponentConfig componentConfig) {

    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutIds.almetra_listview_fragment_activity_layout);
        super.onCreate(savedInstanceState);

        this.setupButtons();

        this.initData();
    }

    @Override
    public void requestConfigReload() {

    }

    /**
     * Reloads through the fragment; before initData has built it, the call does nothing.
     */
    @Override
    public void load() {

        if (this.listFragment != null) {

            this.listFragment.reload();
        }
    }
}
