package com.almetra.detail;

import static com.almetra.listview.ListsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.almetra.detail.coupon.ConfirmRedeemActivity;
import com.almetra.detail.coupon.ShowCodeActivity;
import com.almetra.detail.share.SharePopupActivity;
import com.almetra.storage.AldanoApp;

import app.page.BasePageActivity;
import app.resources.ViewIds;

import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Item detail pages opened from their lists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    @Before public void setUp() throws Exception { start(); }
    @After public void tearDown() throws Exception { stop(); TimeZone.setDefault(null); }

    /** A zone whose clock shows 12:05 now, all of its offset daylight saving (raw offset 0). */
    static TimeZone zoneAtNoon() {
        final int dst = (int) Math.floorMod(12 * 3600_000L + 300_000L - System.currentTimeMillis(), 86_400_000L);
        return new TimeZone() {
            public int getOffset(int era, int y, int m, int d, int dow, int ms) { return dst; }
            public void setRawOffset(int offset) { }
            public int getRawOffset() { return 0; }
            public int getDSTSavings() { return dst; }
            public boolean useDaylightTime() { return true; }
            public boolean inDaylightTime(Date date) { return true; }
        };
    }

    static DetailActivity openDetail(String listPage, int row) throws Exception {
        BasePageActivity list = openTab(listPage);
        rows(list, listPage.equals("news_page") ? 4 : 4).performItemClick(null, row, row);
        waitFor(() -> current() instanceof DetailActivity);
        final DetailActivity detail = (DetailActivity) current();
        waitFor(() -> detail.detailViews != null);
        idle();
        return detail;
    }

    /** The item shows by its type; a comment is added, listed, then deleted after Yes. */
    @Test
    public void commentAddedListedAndDeleted() throws Exception {
        login("ann@mail.test", "ann12345");
        final DetailActivity detail = openDetail("news_page", 0);
        assertEquals("Library opens late on weekdays", detail.detailViews.titleView.getText().toString());
        assertEquals(View.GONE, detail.detailViews.useButton.getVisibility());

        // Posted at the noon hour, the comment is listed as just posted.
        TimeZone.setDefault(zoneAtNoon());
        detail.detailViews.addCommentLayout.performClick();
        EditText box = (EditText) detail.commentDialog.findViewById(ViewIds.comment_text_box);
        box.setText("Good news");
        detail.commentDialog.findViewById(ViewIds.comment_post_button).performClick();
        waitFor(() -> detail.listItems.size() == 1);
        assertEquals("Good news", detail.listItems.get(0).getRegion());
        // Scrolled down to the comment, below the item's header.
        detail.getListView().setSelection(1);
        waitFor(() -> detail.getListView().findViewById(ViewIds.item_comment_right_text) != null
                && detail.getListView().findViewById(ViewIds.item_comment_right_text).isShown());
        TextView posted = detail.getListView().findViewById(ViewIds.item_comment_right_text);
        assertTrue(posted.getText().toString(), posted.getText().toString().matches("\\d+ (seconds|minutes) ago\\."));

        ShadowAlertDialog.reset();
        ListView list = detail.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> detail.listItems.size() == 0);
    }

    /** Use, then Redeem in the confirm popup, sends the use request and shows the code. */
    @Test
    public void couponUsedThenItsCodeShown() throws Exception {
        login("ann@mail.test", "ann12345");
        final DetailActivity detail = openDetail("coupon_page", 2);
        waitFor(() -> detail.couponStatus.getTypeDisplay().equals("Button Use") && shadowOf(detail.detailViews.useButton).getOnClickListener() != null);
        detail.detailViews.useButton.performClick();
        idle();
        ConfirmRedeemActivity confirm = (ConfirmRedeemActivity) popup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        confirm.findViewById(ViewIds.bt_redeem).performClick();
        ShowCodeActivity code = (ShowCodeActivity) popup();
        assertTrue(texts(code.getWindow().getDecorView()).contains("STAR2X1-7001"));

        // Closing the code (403) refreshes the status; a second use is refused with 3514 and
        // shows no code.
        code.findViewById(ViewIds.bt_close).performClick();
        waitFor(() -> detail.couponStatus.getCode().equals("STAR2X1-7001"));
        detail.detailViews.useButton.performClick();
        ConfirmRedeemActivity again = (ConfirmRedeemActivity) popup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        again.findViewById(ViewIds.bt_redeem).performClick();
        idle();
        idle();
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A status refresh that cannot reach the server asks to try again; it is not taken as an answer. */
    @Test
    public void statusRefreshWithoutServerShowsConnectionProblem() throws Exception {
        DetailActivity detail = openDetail("coupon_page", 0);
        stubserver.StubServer.stop();
        detail.onActivityResult(411, 403, new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "There is a problem with the internet connection. Try again?".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    /** Rules: the detail's layout follows the item's type. */
    @Test
    public void typeDrivesTheDetailLayout() throws Exception {
        DetailActivity coupon = openDetail("coupon_page", 0);
        assertEquals(View.VISIBLE, coupon.detailViews.useButton.getVisibility());
        assertEquals(View.VISIBLE, coupon.detailViews.highlightAction.getVisibility());

        DetailActivity news = openDetail("news_page", 2);
        assertEquals(View.GONE, news.detailViews.useButton.getVisibility());
        assertEquals(View.VISIBLE, news.detailViews.highlightAction.getVisibility());
        assertEquals(View.GONE, news.detailViews.stampcardAction.getVisibility());

        // The highlight image opens the one-image popup.
        news.detailViews.detailImage.performClick();
        assertTrue(popup() instanceof ImagePopupActivity);
    }

    static BasePageActivity openEvent(int row) throws Exception {
        rows(openTab("event_page"), 2).performItemClick(null, row, row);
        waitFor(() -> current() instanceof com.almetra.event.EventDetailActivity);
        return current();
    }

    /** The lucky draw list and an event's detail: its name and campaigns on screen, the
     *  description section in their place when chosen, and a campaign opened (one not yet
     *  loaded is refused). */
    @Test
    public void luckyDrawListAndEventDetail() throws Exception {
        rows(openTab("lucky_draw_page"), 2);
        final BasePageActivity event = openEvent(0);
        final ListView campaigns = event.findViewById(ViewIds.event_detail_campaign_listview);
        waitFor(() -> campaigns.getChildCount() == 2 && campaigns.getChildAt(1).isShown()
                && texts(campaigns).containsAll(java.util.Arrays.asList("10% off coffee", "Free cookie with any drink")));
        TextView name = event.findViewById(ViewIds.brand_detail_header_brand_name);
        assertTrue(name.isShown());
        assertEquals("Open day", name.getText().toString());

        android.widget.Gallery sections = event.findViewById(ViewIds.brand_detail_header_section_gallery);
        sections.setSelection(1);
        final TextView description = event.findViewById(ViewIds.brand_detail_decription_text);
        waitFor(() -> description.isShown() && !campaigns.isShown());
        assertEquals("Visit the labs and meet the teachers.", description.getText().toString());
        assertTrue(name.isShown());

        sections.setSelection(0);
        waitFor(campaigns::isShown);
        // A campaign whose item is not in the cache is refused with a message.
        java.util.List<String> campaignIds = ReflectionHelpers.getField(event, "campaignIds");
        ((java.util.Dictionary<?, ?>) ReflectionHelpers.getField(event, "itemCache")).remove(campaignIds.get(0));
        campaigns.performItemClick(null, 0, 0);
        assertEquals("Item not available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        campaigns.performItemClick(null, 1, 1);
        waitFor(() -> current() instanceof DetailActivity);
    }

    /** Rules: an event with no campaigns says so in the campaigns section. */
    @Test
    public void eventWithoutCampaignsSaysSo() throws Exception {
        final TextView noContent = openEvent(1).findViewById(ViewIds.brand_detail_no_content_available_text);
        waitFor(noContent::isShown);
        assertEquals("No content available.", noContent.getText().toString());
    }

    /** The favourite button adds the item to the wallet on the server; logged out asks for login. */
    @Test
    public void favouriteToggledAndLoggedOutSentToLogin() throws Exception {
        login("ann@mail.test", "ann12345");
        DetailActivity detail = openDetail("news_page", 1);
        detail.onRightButtonClick();
        idle();
        SharePopupActivity share = (SharePopupActivity) popup();
        share.findViewById(ViewIds.bt_fav).performClick();
        final String wallet = "/wallet/?key=" + AldanoApp.deviceModel + "&code=" + com.almetra.storage.UserPrefs.getUserSecretCode();
        waitFor(() -> get(wallet).getJSONObject("results").getJSONArray("item_list").length() == 1);

        com.almetra.storage.UserPrefs.clearUserSession();
        share.findViewById(ViewIds.bt_fav).performClick();
        idle();
        Intent login = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.almetra.login.LoginActivity2.class.getName(), login.getComponent().getClassName());
    }
    /** Share: e-mail opens the send-message page; Facebook and Twitter hand the item to a share request. */
    @Test
    public void sharedByEmailFacebookAndTwitter() throws Exception {
        login("ann@mail.test", "ann12345");
        DetailActivity detail = openDetail("news_page", 1);
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        detail.onActivityResult(300, 303, new Intent().putExtra("share_page_id", "1002"));
        assertEquals("http://www.storefront.example/", app.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        detail.onActivityResult(300, 304, new Intent().putExtra("share_page_id", "1002"));
        assertTrue(app.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("New bicycle lanes on the east side"));
        // A page closed with back returns no data.
        detail.onActivityResult(0, android.app.Activity.RESULT_CANCELED, null);
        detail.onActivityResult(300, 302, new Intent());
        waitFor(() -> current() instanceof com.almetra.message.SendMessageActivity);
    }

    /** A type-8 row opens ContentHtmlDetailActivity, which shows the item's html from the server. */
    @Test
    public void contentHtmlItemShowsItsHtml() throws Exception {
        rows(openTab("content_list_page"), 2).performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof com.almetra.detail2.ContentHtmlDetailActivity);
        android.webkit.WebView web = ReflectionHelpers.getField(current(), "webView");
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h1>Getting started</h1><p>Create an account"));
    }
}
