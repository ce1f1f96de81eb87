/*
 * Tests the app store's share row: a long press on the first app, then bookmark, share and info.
 * It reuses the row and opened helpers from AlumniTest and reads server state through
 * CampusOrganizerTest.fetch.
 */
package com.android.tu;

import static com.android.tu.AlumniTest.opened;
import static com.android.tu.AlumniTest.row;
import static com.android.tu.CampusScreenTestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.aldano.startup.R;
import com.android.tu.settings.ApiUrls;

import org.junit.Test;

/** The TU app store's share row: bookmark, Twitter stand-in, info link. */
public class AppStoreTest extends CampusScreenTestSupport {

    /**
     * Requires a login, because bookmarking is checked against the server's record for the
     * account.
     */
    @Test
    public void shareRowBookmarkAndInfo() throws Exception {
        CampusScreenTestSupport.loginAnn();
        CampusScreenTestSupport.selectSection(12);
        final TuappstoreActivity store = (TuappstoreActivity) top();
        // Waits for both app rows to be loaded, so row 0 holds real data before the long press.
        waitFor(() -> store.listFragment.getListView().getCount() == 2 && store.listFragment.getItem(0) != null
                && store.listFragment.getItem(1) != null);
        final ListView list = store.listFragment.getListView();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        waitFor(() -> row(list, 0).findViewById(R.id.share_content_relative).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.bookmark_btn).performClick();
        // Bookmarking row 0 must mark item "2111" on the server; polled because the request is
        // asynchronous.
        waitFor(() -> CampusOrganizerTest.fetch(ApiUrls.getStatusUrl("2111")).contains("\"is_wallet\":true"));
        row(list, 0).findViewById(R.id.twitter_btn).performClick();
        // The share text ends with the app's web link string resource, not with the app's own
        // link.
        assertTrue(opened().getStringExtra(Intent.EXTRA_TEXT).endsWith(store.getString(R.string.tu_web_link)));
        row(list, 0).findViewById(R.id.info_btn).performClick();
        // The info button opens the app's own link rather than the web link.
        assertEquals("https://apps.invalid/map", opened().getDataString());
    }
}
