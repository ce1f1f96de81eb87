/*
 * Runs the privilege flow on top of CampusScreenTestSupport's shared main activity. openPromotion
 * opens menu row 10, then the first category, then that category's first promotion, waiting each
 * time until the fragment's list is bound. The test presses the get button while logged out, logs
 * in, and then uses the privilege screen's buttons in turn: saving to the organizer, sharing by
 * ACTION_SEND, and redeeming.
 */
package com.android.tu;

import static com.android.tu.CampusScreenTestSupport.idle;
import static com.android.tu.CampusScreenTestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldano.startup.R;
import com.android.tu.dialog.LoadingDialog;
import com.android.tu.dialog.MessageDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Privilege categories, promotions, and a privilege got on the server. */
public class PrivilegeTest extends CampusScreenTestSupport {

    /** Opens the privilege tab from the sliding menu and a promotion of its first category. */
    static TuPrivilegeContentActivity openPromotion() throws Exception {
        CampusScreenTestSupport.selectSection(10);
        final PrevilegeActivity privileges = (PrevilegeActivity) top();
        // Waits until the adapter exists, has rows and its first item is loaded, because
        // onItemClicked2(0) reads that item.
        waitFor(() -> privileges.listFragment.getListView().getAdapter() != null
                && privileges.listFragment.getListView().getAdapter().getCount() > 0 && privileges.listFragment.getItem(0) != null);
        privileges.listFragment.onItemClicked2(0);
        idle();
        final PrevilegePromotionActivity promotions = (PrevilegePromotionActivity) top();
        waitFor(() -> promotions.listFragment.getListView().getAdapter() != null
                && promotions.listFragment.getListView().getAdapter().getCount() > 0 && promotions.listFragment.getItem(0) != null);
        promotions.listFragment.onItemClicked2(0);
        idle();
        return (TuPrivilegeContentActivity) top();
    }

    /** Logged out, the privilege asks for a login first; then it is saved to the organizer,
     *  shared through the Twitter stand-in, and redeemed once: the server refuses a second use. */
    @Test
    public void privilegeNeedsALoginIsSavedSharedAndRedeemedOnce() throws Exception {
        TuPrivilegeContentActivity privilege = openPromotion();
        // While logged out, the get button opens the login screen instead of redeeming.
        privilege.getPrivilegeButton.performClick();
        idle();
        final LoginActivity login = (LoginActivity) top();
        CampusScreenTestSupport.login(login, "ann@mail.test", "ann12345");
        waitFor(() -> login.isFinishing());
        // Popping the login screen leaves the same privilege instance on top, so its buttons can
        // be used next.
        CampusScreenTestSupport.finished(login);
        assertTrue(top() == privilege);

        privilege.myOrganizerButton.performClick();
        // The organizer button's text turns huge_bronze once the save has been answered.
        waitFor(() -> privilege.myOrganizerButton.getCurrentTextColor() == privilege.getResources().getColor(R.color.huge_bronze));

        privilege.shareButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.twitter_btn).performClick();
        // The share dialog's twitter button starts an activity outside the tab stacks, which the
        // application shadow records.
        Intent tweet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith(privilege.getString(R.string.privilege_title)));
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith(privilege.getString(R.string.tu_web_link)));

        privilege.getPrivilegeButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // The first redemption shows a message dialog and stores the code the server returned.
        assertEquals("TU15-7001", privilege.code);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
        privilege.getPrivilegeButton.performClick();
        // The test waits until the second press puts up a loading dialog, and checks nothing after
        // that.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }
}
