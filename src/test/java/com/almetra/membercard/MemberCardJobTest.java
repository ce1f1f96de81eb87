package com.almetra.membercard;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.almetra.detail.DetailActivity;
import com.almetra.scan.CardsTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;
import stubserver.StubServer;

/** Job 1: a card added with its number, then its detail shows the card's points. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardJobTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void cardAddedThenShownWithPoints() throws Exception {
        Intent card = new Intent().putExtra("detail_page_item_id", "1301").putExtra("detail_page_type_id", "4");
        final MemberAddActivity add = (MemberAddActivity) CardsTestSupport.openPage(MemberAddActivity.class, "member_card_add_page", card);
        CardsTestSupport.logIn();
        waitFor(() -> ((TextView) add.findViewById(ViewIds.card_title)).getText().toString().equals("Bean Corner club card"));

        ((EditText) add.findViewById(ViewIds.code_edit_text)).setText("12345678");
        add.findViewById(ViewIds.submit_button).performClick();
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof DetailActivity);
        final DetailActivity detail = (DetailActivity) CardsTestSupport.top();
        waitFor(() -> detail.findViewById(ViewIds.point_textview) != null
                && ((TextView) detail.findViewById(ViewIds.point_textview)).getText().length() > 0);
        assertEquals("20", ((TextView) detail.findViewById(ViewIds.point_textview)).getText().toString());
    }
}
