/*
 * Checks the validation on the login and profile-edit screens, and how the app handles a session
 * code the server rejects, using the click, top, idle and login helpers inherited from
 * CampusScreenTestSupport. The first test moves from an empty password to a first-time login that
 * lands on EditProfileActivity, then hits each failing check in turn. The second test replaces the
 * stored code before opening a privilege, so that the server refuses it.
 */
package com.android.tu;

import static com.android.tu.CampusScreenTestSupport.click;
import static com.android.tu.CampusScreenTestSupport.idle;
import static com.android.tu.CampusScreenTestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.aldano.startup.R;
import com.android.tu.account.ProfileConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account and privilege screens rest on: required fields and an ended session. */
public class AccountRulesTest extends CampusScreenTestSupport {

    /** Login needs both fields; the profile form needs name and surname, then a valid e-mail. */
    @Test
    public void requiredFieldsAreCheckedBeforeAnythingIsSent() throws Exception {
        // Logging out first puts the login page on top for the attempts below.
        click(R.id.settings_btn);
        click(R.id.logout_btn);
        LoginActivity login = (LoginActivity) top();
        CampusScreenTestSupport.login(login, "ben@mail.test", "");
        assertEquals(login.getString(R.string.require_field_login), ShadowToast.getTextOfLatestToast());
        // An empty loader list shows the empty password was refused before any request started.
        assertTrue(login.loaders.isEmpty());

        // This account is sent to the profile form, so the test waits until the faculty list has
        // loaded before editing.
        CampusScreenTestSupport.login(login, "ben@mail.test", "ben12345");
        waitFor(() -> top() instanceof EditProfileActivity && ((EditProfileActivity) top()).facultyItems.size() > 0);
        EditProfileActivity edit = (EditProfileActivity) top();
        edit.nameInput.setText("Ben");
        edit.saveChange.performClick();
        // With the surname still empty, the required-field toast comes before any e-mail check.
        assertEquals(edit.getString(R.string.require_field), ShadowToast.getTextOfLatestToast());
        edit.surnameInput.setText("Stone");
        // "ben.stone@" has nothing after the at sign, so the e-mail check fails once name and
        // surname pass.
        edit.emailInput.setText("ben.stone@");
        edit.saveChange.performClick();
        idle();
        assertEquals(edit.getString(R.string.require_email_field), ShadowToast.getTextOfLatestToast());
        // The profile page stays on top, so nothing was saved and no navigation happened.
        assertTrue(top() == edit);
    }

    /** A session the server no longer knows (2013) is dropped and the duplicate-login message shown. */
    @Test
    public void endedSessionLogsOutWithTheDuplicateMessage() throws Exception {
        CampusScreenTestSupport.loginAnn();
        // Replaces the session code with one the server does not know.
        ProfileConfig.setCode("ended-session");
        final TuPrivilegeContentActivity privilege = PrivilegeTest.openPromotion();
        // ProgressDialog is an AlertDialog subclass, so the loading spinner is excluded to be sure
        // the latest dialog is the message dialog.
        waitFor(() -> !ProfileConfig.hasCode() && ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(privilege.getString(R.string.internet_duplicate), shadowOf(dialog).getMessage().toString());
        // Passes if the dialog has already been dismissed or cannot be cancelled; only a showing,
        // cancellable dialog fails.
        assertFalse(dialog.isShowing() && shadowOf(dialog).isCancelable());
    }
}
