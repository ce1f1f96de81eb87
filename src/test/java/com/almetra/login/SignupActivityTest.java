/*
 * Exercises the sign-up screen: reaching it from the first-screen login, signing up, the menu
 * sheet shown when the app counts as a first launch, and the birthday field's required check and
 * date format. setUp starts the form platform for each test. tearDown clears the static
 * AldanoApp.isFirstLaunch flag before stopping the platform, because one test sets it to true and
 * a static flag would otherwise carry into later tests. Started activities are read in order from
 * the shadow application's queue through started().
 */
package com.almetra.login;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.MainTabActivity2;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.widgetfragment.FormPages;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;


/**
 * The old sign-up screen, opened from the login screen that starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FormPages.startPlatform();
    }

    @After
    public void tearDown() {
        AldanoApp.isFirstLaunch = false;
        FormPages.stop();
    }

    /**
     * Each call removes the next Intent from the queue, so the calls must follow the order in
     * which activities were started.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Sign up from the first-screen login: the account is made, the user logged in and the page
     *  after login opened; in a pro app the menu key opens the menu sheet, whose tips item opens
     *  the tips. */
    @Test
    public void signUpFromLoginScreenWithMenuSheet() throws Exception {
        // With page id login_page the login screen acts as the app's first screen; pressing sign
        // up both starts SignupActivity and finishes the login.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class,
                new Intent().putExtra("page_id", "login_page")).setup().get();
        login.findViewById(R.id.login_signup_button).performClick();
        Intent opened = started();
        assertEquals(SignupActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, opened).setup().get();

        // The form's fields are collected in layout order from the widget container: index 0 takes
        // the e-mail, 1 the password and 2 the name.
        List<EditText> fields = FormPages.fields(signup.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("dan@mail.test");
        fields.get(1).setText("dan12345");
        fields.get(2).setText("Dan");
        signup.findViewById(R.id.signup_signup_button).performClick();
        // peekNextStartedActivity leaves the Intent in the queue, so started() on the next line
        // can still read it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity2.class.getName(), started().getComponent().getClassName());
        assertEquals("dan@mail.test", UserPrefs.getUserEmailCode());

        // With isFirstLaunch true, creating the options menu is expected to start MenuActivity
        // with menu_m_in_pro set.
        AldanoApp.isFirstLaunch = true;
        signup.onCreateOptionsMenu(new RoboMenu(signup));
        Intent sheet = started();
        assertEquals(com.almetra.menu3.MenuActivity.class.getName(), sheet.getComponent().getClassName());
        assertTrue(sheet.getBooleanExtra("menu_m_in_pro", false));
        // The sheet's result is fed back by hand with request code 103 and result code 204, which
        // is expected to start TipsActivity.
        signup.onActivityResult(103, 204, null);
        assertEquals(com.almetra.tips.TipsActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A required birthday not yet picked stops the sign-up; a picked one shows its month by
     *  name, and is kept as yyyy-MM-dd. */
    @Test
    public void pickedBirthdayShowsItsMonthByName() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class,
                new Intent().putExtra("page_id", "signup_page")).setup().get();
        List<EditText> fields = FormPages.fields(signup.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("eve@mail.test");
        fields.get(1).setText("eve12345");
        fields.get(2).setText("Eve");
        // Form item 4, the birthday, is made required before the click, so the sign-up stops with
        // a toast because no date has been picked yet.
        signup.formItems.get(4).required = "1";
        signup.findViewById(R.id.signup_signup_button).performClick();
        // idle runs the queued main-thread work, so the toast is posted before it is read.
        FormPages.idle();
        assertEquals("Requirement is incomplete.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TextView date = signup.findViewById(R.id.text_view_result);
        date.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 1 is February: the label reads "10 February,
        // 2020" and the stored value "2020-02-10".
        dialog.updateDate(2020, 1, 10);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FormPages.idle();
        assertTrue(date.isShown());
        assertEquals("10 February, 2020", date.getText().toString());
        assertEquals("2020-02-10", signup.formValues.get("birthday"));
    }
}
