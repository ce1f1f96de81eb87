package com.almetra.listview;

import static com.almetra.listview.ListsTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.almetra.detail.DetailActivity;
import com.almetra.highlight.HighlightFragment;
import com.almetra.listview.adapter.GridProductAdapter;
import com.almetra.listview.adapter.ImageRightAdapter;
import com.almetra.storage.AldanoApp;

import app.page.BasePageActivity;
import app.resources.ViewIds;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;


/** The list pages, opened as tab pages of the config, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    @Before public void setUp() throws Exception { start(); }
    @After public void tearDown() throws Exception { stop(); }

    /** The news list shows its rows from the server; a tap opens the item's detail. */
    @Test
    public void newsRowsLoadAndOpenTheirDetail() throws Exception {
        BasePageActivity page = openTab("news_page");
        AbsListView list = rows(page, 4);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("Library opens late on weekdays"));

        list.performItemClick(null, 0, 0);
        BasePageActivity detail = current();
        waitFor(() -> current() != page);
        detail = current();
        assertTrue(detail instanceof DetailActivity);
        assertEquals("1001", detail.getIntent().getStringExtra("detail_page_item_id"));
    }

    /** The popup's search text and categories go to the server; no match shows "no item". */
    @Test
    public void searchAndCategoryChoiceReloadTheList() throws Exception {
        BasePageActivity page = openTab("search_page");
        rows(page, 2);
        Intent search = new Intent();
        search.putExtra("popup_category_search_str", "parking");
        result(page, 209, search);
        rows(page, 1);

        search.putExtra("popup_category_search_str", "nothing like this");
        result(page, 209, search);
        waitFor(() -> page.findViewById(ViewIds.relative_no_item).getVisibility() == View.VISIBLE);

        final ListViewActivity coupons = (ListViewActivity) openTab("coupon_page");
        rows(coupons, 4);
        waitFor(() -> coupons.rightButton.getVisibility() == View.VISIBLE);
        coupons.rightButton.performClick();
        idle();
        final CategoryPopupActivity popup = (CategoryPopupActivity) popup();
        waitFor(() -> popup.categories.size() == 2);
        ((AbsListView) popup.findViewById(ViewIds.cate_list)).performItemClick(null, 1, 1);
        popup.findViewById(ViewIds.bt_submit).performClick();
        idle();
        rows(coupons, 2);
        waitFor(() -> texts(coupons.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("10% off coffee", "Free cookie with any drink")));
    }

    /** A notification row opens its target and is marked opened on the server. */
    @Test
    public void notificationOpensItsTargetAndIsMarkedRead() throws Exception {
        BasePageActivity page = openTab("notification_page");
        final String query = "/notification/?key=" + AldanoApp.deviceModel + "&device_id=" + AldanoApp.androidId;
        AbsListView list = rows(page, get(query).getJSONObject("results").getJSONArray("notification_list").length());
        list.performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof DetailActivity);
        assertEquals("1101", current().getIntent().getStringExtra("detail_page_item_id"));
        waitFor(() -> get(query).getJSONObject("results").getJSONArray("notification_list").getJSONObject(0).getString("opened").equals("true"));
    }

    /** An empty notification list from the server shows the no-item state, not the progress bar. */
    @Test
    public void emptyNotificationListShowsNoItem() throws Exception {
        JSONObject catalog = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServer.class, "data"), "catalog");
        catalog.put("notifications", new JSONArray());
        BasePageActivity page = openTab("notification_page");
        waitFor(page.findViewById(ViewIds.relative_no_item)::isShown);
        assertFalse(page.findViewById(ViewIds.progressBar1).isShown());
    }

    /** A list that the server has emptied shows the no-item state on its next load, not the old rows. */
    @Test
    public void listEmptiedOnTheServerShowsNoItem() throws Exception {
        BasePageActivity page = openTab("news_page");
        rows(page, 4);
        AldanoApp.getPageComponent("news_page").applayoutId = "0";
        page.getSupportFragmentManager().findFragmentById(ViewIds.frame_fragment).onResume();
        waitFor(page.findViewById(ViewIds.relative_no_item)::isShown);
    }

    /** A list page started on its own (a list page as the app's root) is rebuilt when the device
     *  turns, and shows its rows again: list, grid and notification fragments. */
    @Test
    public void listPagesRebuiltAfterRotationShowTheirRows() throws Exception {
        final String notifications = "/notification/?key=" + AldanoApp.deviceModel + "&device_id=" + AldanoApp.androidId;
        String[] pages = {"news_page", "product_page", "notification_page"};
        int[] counts = {4, 3, get(notifications).getJSONObject("results").getJSONArray("notification_list").length()};
        for (int i = 0; i < pages.length; i++) {
            org.robolectric.android.controller.ActivityController<ListViewActivity> page = org.robolectric.Robolectric.buildActivity(
                    ListViewActivity.class, new Intent().putExtras(BasePageActivity.createPageBundle(pages[i]))).setup().visible();
            android.content.res.Configuration turned = new android.content.res.Configuration(page.get().getResources().getConfiguration());
            turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            page.configurationChange(turned).visible();
            assertTrue(pages[i], rows(page.get(), counts[i]).isShown());
        }
    }

    /** Rules: the fragment and the row adapter follow the component and its style. */
    @Test
    public void fragmentAndAdapterFollowComponentAndStyle() throws Exception {
        assertTrue(rows(openTab("news_page"), 4).getAdapter() instanceof ImageRightAdapter);
        assertTrue(rows(openTab("product_page"), 3).getAdapter() instanceof GridProductAdapter);
        AldanoApp.getPageComponent("highlight_page").properties.myPageConfig.componentStyle = "highlight_page_style_default";
        BasePageActivity highlight = openTab("highlight_page");
        assertTrue(highlight.getSupportFragmentManager().findFragmentById(ViewIds.frame_fragment) instanceof HighlightFragment);
        // row 0 holds the first item, later rows three each: 2 items make 2 rows
        rows(highlight, 2);
    }
    /** The two fixed news pages open CategoryPagerActivity: its category pager and the chosen category's list from the server. */
    @Test
    public void categoryPagerShowsCategoriesAndTheirList() throws Exception {
        BasePageActivity page = openTab("news_1378443782128087");
        assertTrue(page instanceof com.almetra.categorylist.CategoryPagerActivity);
        final android.support.v4.view.ViewPager pager = page.findViewById(ViewIds.category_section_gallery);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2000);
        rows(page, 1);
    }
}
