/*
 * Covers the organizer, privilege redemption, alumni search and the app store list. Bookmarks are
 * set partly through the UI and partly with direct requests made by fetch. fetch and title are
 * static so the screen tests in this package reuse them to poll server state and read row titles.
 */
package com.android.tu;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static com.android.tu.CampusTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldano.startup.R;
import com.android.tu.dialog.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * My organizer, privileges, alumni and the app store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostLocalActivityManager.class, HostTabHost.class, HostTabHost.HostTabSpec.class})
public class CampusOrganizerTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    // Reads the whole response body as UTF-8 and closes the stream through try-with-resources; any
    // I/O error propagates to the calling test, which makes a waitFor poll fail.
    static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The title of a row as shown, or null when the row hides it. */
    static String title(View row) {
        // Walks from the title view up through every parent View; any ancestor that is not
        // VISIBLE, including the row itself, yields null. The walk stops when a parent is not a
        // View. For example, a title inside a GONE container reports null even though the title
        // view is VISIBLE.
        View title = row.findViewById(R.id.title_content_adapter);
        for (View v = title; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return null;
            }
        }
        return ((TextView) title).getText().toString();
    }

    /** An item added from its content page is in the organizer with its title, as are a
     *  calendar item and an app; the calendar item opens again from it under the calendar title. */
    @Test
    public void bookmarkedItemAppearsInTheOrganizer() throws Exception {
        MainTabActivity main = startCampus();
        login(main, "ann@mail.test", "ann12345");
        openSection(7);
        tap(rows(top(DormitoryActivity.class), 1), 0);
        ContentAreaActivity content = top(ContentAreaActivity.class);
        click(content, R.id.myorganizer_btn);
        // Waits until the server marks the content item "2061" before the other two items are
        // added with direct wallet requests.
        waitFor(() -> fetch(com.android.tu.settings.ApiUrls.getStatusUrl("2061")).contains("\"is_wallet\":true"));
        // Adding the calendar item and the app straight on the server gives the organizer three
        // items from three sources.
        fetch(com.android.tu.settings.ApiUrls.getWalletUrl("2031"));
        fetch(com.android.tu.settings.ApiUrls.getWalletUrl("2111"));

        click(main, R.id.myorganizer_btn);
        MyOrganizerActivity organizer = top(MyOrganizerActivity.class);
        ListView list = rows(organizer, 3);
        // The organizer lists the three items in order: content, calendar, app.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dorm A", title(row(list, 0)));
        assertEquals("First semester begins", title(row(list, 1)));
        assertEquals("Campus Map", title(row(list, 2)));
        // A calendar item opened from the organizer shows the calendar title rather than the
        // organizer's.
        tap(list, 1);
        ContentAreaActivity calendar = top(ContentAreaActivity.class);
        assertEquals("2031", calendar.getIntent().getStringExtra("id"));
        assertEquals(calendar.getString(R.string.calendar_title), text(calendar.getWindow().getDecorView(), R.id.title_content));
    }

    /** A privilege is got on the server and its code is shown. */
    @Test
    public void privilegeIsRedeemedAndItsCodeShown() throws Exception {
        MainTabActivity main = startCampus();
        login(main, "ann@mail.test", "ann12345");
        openSection(10);
        tap(rows(top(PrevilegeActivity.class), 2), 0);
        ListView promotions = rows(top(PrevilegePromotionActivity.class), 1);
        assertEquals("15% off at Bean Corner", title(row(promotions, 0)));
        tap(promotions, 0);
        final TuPrivilegeContentActivity privilege = top(TuPrivilegeContentActivity.class);
        click(privilege, R.id.get_privilege_btn);
        // Redemption is asynchronous; the MessageDialog appears once the server has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // The redeemed code is stored on the activity and also shown in the dialog.
        assertEquals("TU15-7001", privilege.code);
        assertEquals("TU15-7001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    }

    /** Search, a tap opens the link, a long press shows the share row. */
    @Test
    public void alumniSearchLinkAndShareRow() throws Exception {
        startCampus();
        openSection(11);
        AlumniActivity alumni = top(AlumniActivity.class);
        // Waits for the full list to load before searching, so the search filters loaded data.
        rows(alumni, 2);
        CampusSectionsTest.search((EditText) alumni.findViewById(R.id.search_alumni), "reunion");
        ListView list = rows(alumni, 1);
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals("https://alumni.invalid/reunion", started().getDataString());

        // Calls the long-click listener directly, then idles so the share row's visibility change
        // is applied.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.share_content_relative).getVisibility());
    }

    /** App rows with the free mark; a tap opens the app's link. */
    @Test
    public void appStoreRowsShowFreeMarkAndOpenTheLink() throws Exception {
        startCampus();
        openSection(12);
        ListView list = rows(top(TuappstoreActivity.class), 2);
        View first = row(list, 0);
        assertEquals("Campus Map", text(first, R.id.tuappstore_title_txt));
        assertEquals("Maps of every building", text(first, R.id.tuappstore_detail_txt));
        // The status_appstore view is visible on this app's row, which the test calls the free
        // mark.
        assertEquals(View.VISIBLE, first.findViewById(R.id.status_appstore).getVisibility());
        tap(list, 0);
        assertEquals("https://apps.invalid/map", started().getDataString());
    }
}
