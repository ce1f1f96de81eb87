package com.almetra.qrscan;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.almetra.detail.DetailActivity;
import com.almetra.listview.ListsTestSupport;
import com.almetra.scan.CardsTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.resources.DrawableRes;
import app.resources.ViewIds;

/** The scanner page starts the camera scanner; a code of ours is checked with the server
 *  and the item it names (a stamp card, which gets a stamp) opens in its detail page. */
@RunWith(RobolectricTestRunner.class)
public class QrScanJobTest {

    @After
    public void tearDown() throws Exception {
        ListsTestSupport.stop();
    }

    @Test
    public void scanStartsTheScannerAndChecksTheCode() throws Exception {
        CardsTestSupport.startApp();
        ListsTestSupport.login("ann@mail.test", "ann12345");
        final QrScanActivity page = (QrScanActivity) CardsTestSupport.open(QrScanActivity.class, "scanner_page", null);
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult external = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ExternalScanActivity.class.getName(), external.intent.getComponent().getClassName());

        ExternalScanActivity starter = Robolectric.buildActivity(ExternalScanActivity.class, external.intent).setup().get();
        Intent scan = shadowOf(starter).getNextStartedActivityForResult().intent;
        assertEquals("com.almetra.scan.AldanoQrScaner", scan.getComponent().getClassName());
        assertEquals("QR_CODE_MODE", scan.getStringExtra("SCAN_MODE"));

        String ours = page.getString(app.resources.StringIds.qr_code_check_format_contain);
        page.onActivityResult(external.requestCode, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://127.0.0.1" + ours + "1201"));
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof DetailActivity);
        final DetailActivity detail = CardsTestSupport.top();
        assertEquals("1201", detail.getIntent().getStringExtra("detail_page_item_id"));
        assertEquals("3", detail.getIntent().getStringExtra("detail_page_type_id"));

        // On screen, the card's grid shows its 6 slots: the stamp that the scan added, then 5 empty.
        waitFor(() -> detail.findViewById(ViewIds.grid_stamp) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView grid = detail.findViewById(ViewIds.grid_stamp);
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++)
            assertEquals(i == 0 ? DrawableRes.stamp_star : DrawableRes.stamp_base, shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId());

        // The card's Use button starts a scan for a "use"; left without scanning (the page closes
        // itself when the scanner comes back empty), a later redeem (the Redeem button's call)
        // starts its own scan for a "redeem".
        detail.findViewById(ViewIds.use_button).performClick();
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof QrScanActivity);
        final QrScanActivity useScan = CardsTestSupport.top();
        assertEquals("use", useScan.getIntent().getStringExtra("qr_scan_stampcard_type"));
        useScan.handleBackNoManage();
        // On a device its finish() reaches the group; Robolectric's does not.
        ((TabActivityGroup) useScan.getParent()).finishFromChild(useScan);
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() == detail);
        detail.useCard("1201-1");
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof QrScanActivity && TabActivityGroup.getCurrentStackActivity() != useScan);
        assertEquals("redeem", CardsTestSupport.<QrScanActivity>top().getIntent().getStringExtra("qr_scan_stampcard_type"));
    }
}
