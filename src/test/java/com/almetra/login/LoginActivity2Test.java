/*
 * Drives the login screen the way the wallet tab starts it. A wrong password shows the server's
 * message, the forgot-password dialog is tried with an unknown and then a known e-mail, and the
 * right password logs in and returns to the wallet page. setUp starts the form platform before
 * each test and tearDown stops it, so each test begins on a fresh platform. Server replies arrive
 * later, so results are polled with waitFor instead of being asserted at once.
 */
package com.almetra.login;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.aldano.startup.R;
import com.almetra.storage.UserPrefs;
import com.almetra.widgetfragment.FormPages;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.page.BasePageActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    @Before
    public void setUp() throws Exception {
        // Sending ShadowLog to System.out prints the app's android.util.Log output in the test
        // console.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FormPages.startPlatform();
    }

    @After
    public void tearDown() {
        FormPages.stop();
    }

    /**
     * Clicks the forgot-password link, types into the dialog it shows and presses the positive
     * button; it relies on the click showing its AlertDialog at once, because getLatestAlertDialog
     * returns whichever dialog was shown last.
     */
    static void forgetPassword(LoginActivity2 login, String email) {
        login.findViewById(R.id.forget_password_textview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.email_forget_password_value)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The wallet asks for login (request 2): a wrong password shows the server's message, the
     *  right one logs in and hands the result back to the wallet page. */
    @Test
    public void loginFromAskingPage() throws Exception {
        // Opening the wallet tab while logged out makes it start the login screen; the Intent is
        // taken from the shadow application's queue of started activities and built into a real
        // activity, so the login page gets the extras the wallet sent.
        BasePageActivity wallet = FormPages.openTab("my_wallet_page");
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), asked.getComponent().getClassName());
        final LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, asked).setup().get();

        ((EditText) login.findViewById(R.id.login_email_value)).setText("ann@mail.test");
        ((EditText) login.findViewById(R.id.login_password_value)).setText("wrong");
        login.findViewById(R.id.login_login_button).performClick();
        // The toast follows the server reply, so the test waits until the latest toast carries the
        // server's message.
        waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPrefs.isLoggedIn());

        // Forgot password: an unknown e-mail gets the server's refusal, a known one the reset mail.
        forgetPassword(login, "nobody@mail.test");
        waitFor(() -> "No account with this e-mail".equals(ShadowToast.getTextOfLatestToast()));
        forgetPassword(login, "ann@mail.test");
        // For the known address the server stores one outgoing message, whose "to" field must be
        // the e-mail typed in the dialog.
        waitFor(() -> StubServer.store().messages().size() == 1);
        assertEquals("ann@mail.test", StubServer.store().messages().get(0).getString("to"));

        ((EditText) login.findViewById(R.id.login_password_value)).setText("ann12345");
        login.findViewById(R.id.login_login_button).performClick();
        // A successful login finishes the activity, after which the logged-in flag and the user id
        // from the server are in UserPrefs.
        waitFor(() -> login.isFinishing());
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("7001", UserPrefs.getUserId());
        // The wallet page is back on top and the tab stack holds a single entry.
        assertEquals(wallet, TabActivityGroup.getCurrentStackActivity());
        assertEquals(1, TabActivityGroup.getCurrentTagStack().size());
    }
}
