/*
 * Opens the branch detail page for item 1511 with detail type 102 and waits until its map holds
 * exactly one marker, read from the map's markers field through reflection. It checks the branch
 * and brand names, hands that marker to the page, confirms the alert dialog that follows and reads
 * the view intent started on the application.
 */
package com.almetra.brand;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.almetra.listview.ListsTestSupport;
import com.almetra.scan.CardsTestSupport;
import com.google.android.gms.maps.model.e_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.resources.ViewIds;

/** A branch (detail type 102): name, brand, its pin on the map, directions from the pin. */
@RunWith(RobolectricTestRunner.class)
public class BranchJobTest {

    /**
     * ListsTestSupport.stop runs after each test and ends what the open page left running.
     */
    @After
    public void tearDown() throws Exception {
        ListsTestSupport.stop();
    }

    @Test
    public void branchWithItsPinAndDirections() throws Exception {
        // The detail type 102 selects the branch layout for item 1511.
        Intent branch = new Intent().putExtra("is_detail_page", true).putExtra("detail_page_item_id", "1511")
                .putExtra("detail_page_type_id", "102");
        final BrandBranchDetailActivity page = (BrandBranchDetailActivity) CardsTestSupport.openPage(BrandBranchDetailActivity.class, "brand_branch_detail_page", branch);
        // The marker is placed after the branch data arrives, so its count is polled.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(page.map, "markers")).size() == 1);
        assertEquals("Bean Corner Station", ((TextView) page.findViewById(ViewIds.location_name)).getText().toString());
        assertEquals("Bean Corner", ((TextView) page.findViewById(ViewIds.brand_name)).getText().toString());

        e_2 pin = ((List<e_2>) ReflectionHelpers.getField(page.map, "markers")).get(0);
        page.a(pin);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest alert dialog is taken; pressing its positive button starts the directions
        // intent read below.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is recorded on the application, not on the page.
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The directions go to maps as a plain view intent, with the branch's position as the
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=13.7466,100.5393", maps.getDataString());
    }
}
