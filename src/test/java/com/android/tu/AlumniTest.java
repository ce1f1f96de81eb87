/*
 * Tests the share row that a long press opens on an alumni row: bookmarking, the two social share
 * buttons, the info link, and the item then showing in the organizer. The helpers opened, row and
 * openAlumni are static so AppStoreTest and PrivilegeTest-style tests can reuse them. Every check
 * that depends on the server polls with waitFor, because loading and bookmarking are asynchronous.
 */
package com.android.tu;

import static com.android.tu.CampusScreenTestSupport.idle;
import static com.android.tu.CampusScreenTestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.aldano.startup.R;
import com.android.tu.settings.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The alumni long-press share row. */
public class AlumniTest extends CampusScreenTestSupport {

    /**
     * Each call consumes one recorded start intent from the application shadow, so the calls must
     * follow the clicks in the same order.
     */
    static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Selecting section 11 puts AlumniActivity on top, as the cast shows; the wait makes sure the
     * list has rows and the first item is loaded before a test touches it.
     */
    static AlumniActivity openAlumni() throws Exception {
        CampusScreenTestSupport.selectSection(11);
        final AlumniActivity alumni = (AlumniActivity) top();
        waitFor(() -> alumni.listFragment.getListView().getCount() > 0 && alumni.listFragment.getItem(0) != null);
        return alumni;
    }

    /**
     * Asks the adapter for a new view with no recycled view each time, so the result reflects the
     * adapter's current state, such as the share row's visibility after a long press.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Logged in, a long press shows the share row; bookmarking marks the row once the server
     *  has it, the share buttons hand the link to the stand-ins, and the organizer lists it. */
    @Test
    public void longPressShareRowBookmarksToTheOrganizer() throws Exception {
        CampusScreenTestSupport.loginAnn();
        final AlumniActivity alumni = openAlumni();
        final ListView list = alumni.listFragment.getListView();
        // Calls the long-click listener directly, because Robolectric does not turn a
        // performLongClick on a row into a list item long click.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        waitFor(() -> row(list, 0).findViewById(R.id.share_content_relative).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.bookmark_btn).performClick();
        // The value getPhone returns is what the status URL is keyed by here.
        final String id = alumni.listFragment.getItem(0).getPhone();
        // Polls the server until the item is marked, since the bookmark request is asynchronous.
        waitFor(() -> CampusOrganizerTest.fetch(ApiUrls.getStatusUrl(id)).contains("\"is_wallet\":true"));

        // The value getServiceArea returns is the link the share and info buttons must carry.
        String link = alumni.listFragment.getItem(0).getServiceArea();
        row(list, 0).findViewById(R.id.twitter_btn).performClick();
        assertTrue(opened().getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        row(list, 0).findViewById(R.id.facebook_btn).performClick();
        // This share is started from the tab activity "tab11", not the application, so its intent
        // is read from that activity's shadow.
        Intent facebook = shadowOf(CampusScreenTestSupport.main.getLocalActivityManager().getActivity("tab11")).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        row(list, 0).findViewById(R.id.info_btn).performClick();
        assertEquals(link, opened().getDataString());

        CampusScreenTestSupport.click(R.id.myorganizer_btn);
        final MyOrganizerActivity organizer = (MyOrganizerActivity) top();
        // The organizer must list exactly the one bookmarked item.
        waitFor(() -> organizer.listFragment.getListView().getCount() == 1 && organizer.listFragment.getItem(0) != null);
        assertEquals(alumni.listFragment.getItem(0).getPhone(), organizer.listFragment.getItem(0).getPhone());
    }
}
