/*
 * Logs in and saves two items through each one's wallet URL, then opens the organizer and waits
 * until both items load. Each tap goes through listFragment.onItemClicked2, then the test reads
 * whatever is on top of the tab. Item 2093 opens a privilege screen marked as coming from the
 * organizer. Item 2111 leaves the organizer itself on top.
 */
package com.android.tu;

import static com.android.tu.CampusScreenTestSupport.idle;
import static com.android.tu.CampusScreenTestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.aldano.startup.R;
import com.android.tu.settings.ApiUrls;

import org.junit.Test;

import java.net.URL;

/** The organizer opens a saved privilege as a privilege; an app stays in the list. */
public class MyOrganizerTest extends CampusScreenTestSupport {

    /**
     * Finds the list position of the item whose getPhone equals the given id.
     */
    static int position(MyOrganizerActivity organizer, String id) {
        for (int i = 0; ; i++) {
            if (organizer.listFragment.getItem(i).getPhone().equals(id)) {
                return i;
            }
        }
    }

    /** Taps the saved item and returns what is on top of the tab then. */
    static Activity open(MyOrganizerActivity organizer, String id) {
        organizer.listFragment.onItemClicked2(position(organizer, id));
        idle();
        return top();
    }

    @Test
    public void savedItemsOpenByTheirLayout() throws Exception {
        CampusScreenTestSupport.loginAnn();
        for (String id : new String[] {"2093", "2111"}) {
            // Requests each id's wallet URL, the call whose result fills the organizer's list of
            // two items.
            new URL(ApiUrls.getWalletUrl(id)).openStream().close();
        }
        CampusScreenTestSupport.click(R.id.myorganizer_btn);
        final MyOrganizerActivity organizer = (MyOrganizerActivity) top();
        waitFor(() -> organizer.listFragment.getListView().getCount() == 2 && organizer.listFragment.getItem(0) != null
                && organizer.listFragment.getItem(1) != null);
        // While the organizer is shown, the main view with id include is hidden.
        assertEquals(View.GONE, CampusScreenTestSupport.main.findViewById(R.id.include).getVisibility());

        Activity privilege = open(organizer, "2093");
        assertTrue(privilege instanceof TuPrivilegeContentActivity);
        assertTrue(privilege.getIntent().getBooleanExtra("fromorganizer", false));
        privilege.finish();
        // finish only marks the screen as finished, so finished hands it to the tab group, which
        // pops it and shows the organizer again.
        CampusScreenTestSupport.finished(privilege);

        // The second item opens nothing, so the organizer itself is still on top.
        assertTrue(open(organizer, "2111") == organizer);
    }
}
