/*
 * Drives the fragment form pages end to end under Robolectric: each test starts the platform
 * fresh, opens a page as a tab root, types into the page's EditText fields and clicks the submit
 * button. It then checks what the submit did: a toast, the forms stored on the StubServer, the
 * login prefs, or the page now on top of the tab stack. Field indices follow the order
 * FormPages.fields returns, a depth-first walk of the form container, so reordering widgets in a
 * form's layout shifts which index each test fills.
 */
package com.almetra.widgetfragment;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.aldano.startup.R;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.UserPrefs;
import com.obdavel.stack_tab.TabActivityGroup;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.page.BasePageActivity;
import stubserver.StubServer;

/**
 * The fragment forms: sign-up, contact, booking and shipping pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FormCustomFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Routes Android log output to the console, so platform logs show up beside a failing
        // assertion.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Runs before every test, so each one starts from a freshly loaded platform rather than
        // the pages and prefs a previous test left behind.
        FormPages.startPlatform();
    }

    @After
    public void tearDown() {
        // FormPages.stop rethrows any shutdown failure as IllegalStateException, so a broken
        // teardown fails the test instead of passing silently.
        FormPages.stop();
    }

    /**
     * Pops the next recorded start intent from the application shadow; each call consumes one, and
     * once the queue is empty it returns null.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A Facebook sign-in without an account goes from the login page to the sign-up form, with
     *  its e-mail filled in; the sign-up logs the user in and the wallet that asked gets the result. */
    @Test
    public void facebookSignUpLogsIn() throws Exception {
        // The wallet page is opened first because it is the page that must be back on top of the
        // stack once sign-up ends, as the last assertion checks.
        BasePageActivity wallet = FormPages.openTab("my_wallet_page");
        // The login page is built from the intent the wallet page started, so it gets whatever
        // extras the wallet put there.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, started()).setup().get();
        // The profile JSON is in prefs before the click, and its e-mail is what the sign-up form
        // must later show in its first field.
        UserPrefs.setStringPref("facebook_me_json", "{\"email\":\"cat@mail.test\",\"name\":\"Cat\",\"gender\":\"female\"}");
        login.findViewById(R.id.login_facebook_connect_button).performClick();
        // Runs the main looper's queued tasks so the activity start posted by the click is
        // recorded before started() reads it.
        FormPages.idle();
        Intent signup = started();
        assertEquals(FormCustomFragmentActivity.class.getName(), signup.getComponent().getClassName());
        // Declared final so the waitFor lambda below can read it.
        final FormCustomFragmentActivity form = Robolectric.buildActivity(FormCustomFragmentActivity.class, signup).setup().get();
        FormPages.idle();

        List<EditText> fields = FormPages.fields(form.findViewById(R.id.linear_contain_widget));
        assertEquals("cat@mail.test", fields.get(0).getText().toString());
        fields.get(1).setText("cat12345");
        fields.get(2).setText("Cat");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        // Submitting is asynchronous, so the test polls until the form finishes instead of
        // asserting straight after the click.
        waitFor(() -> form.isFinishing());
        assertTrue(UserPrefs.isLoggedIn());
        assertEquals("cat@mail.test", UserPrefs.getUserEmailCode());
        assertEquals(wallet, TabActivityGroup.getCurrentStackActivity());
    }

    /** A required field left empty stops the submit: nothing reaches the server. */
    @Test
    public void requiredFieldLeftEmptyRefused() throws Exception {
        // The booking page's class is FormCustomFragmentActivity, which is why the cast holds.
        FormCustomFragmentActivity page = (FormCustomFragmentActivity) FormPages.openTab("booking_page");
        List<EditText> fields = FormPages.fields(page.findViewById(R.id.linear_contain_widget));
        // Only the second field is filled, so the empty first field must be required for the
        // submit to be refused.
        fields.get(1).setText("ann@mail.test");
        page.findViewById(R.id.form_custom_submit_btn).performClick();
        FormPages.idle();
        assertEquals("Requirement is incomplete.", ShadowToast.getTextOfLatestToast());
        // Gives any stray asynchronous submit time to reach the server; without the pause the zero
        // count could pass only because a request had not arrived yet.
        Thread.sleep(300);
        assertEquals(0, StubServer.store().forms().size());
    }

    /** The contact form reaches the server with its fields. */
    @Test
    public void contactFormReachesServer() throws Exception {
        FormCustomFragmentActivity page = (FormCustomFragmentActivity) FormPages.openTab("contact_page");
        List<EditText> fields = FormPages.fields(page.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("Ann");
        fields.get(1).setText("ann@mail.test");
        fields.get(2).setText("Hello");
        page.findViewById(R.id.form_custom_submit_btn).performClick();
        // Waits until exactly one form is stored, since the submit reaches the server
        // asynchronously.
        waitFor(() -> StubServer.store().forms().size() == 1);
        // The third field's text is stored under the key "message" inside the stored form's
        // "fields" object.
        assertEquals("Hello", StubServer.store().forms().get(0).getJSONObject("fields").getString("message"));
    }

    /** Shipping, opened from the cart's checkout with the cart data, hands that data and the
     *  typed address on to the order summary. */
    @Test
    public void shippingHandsAddressToOrderSummary() throws Exception {
        // Pushes the shipping page onto the contact tab's stack, carrying the checkout JSON the
        // way the cart would.
        FormPages.openTab("contact_page").startDetailPage("shipping_page",
                new Intent().putExtra("check_out_str_data", "{\"order_data\":{}}"));
        FormPages.idle();
        // After idling, the shipping page is the top of the stack.
        FormCustomFragmentActivity page = (FormCustomFragmentActivity) FormPages.top();
        List<EditText> fields = FormPages.fields(page.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("Ann Lee");
        fields.get(1).setText("ann@mail.test");
        fields.get(2).setText("1 Main Rd");
        page.findViewById(R.id.form_custom_submit_btn).performClick();
        // Lets the order summary page start before the top of the stack is read.
        FormPages.idle();
        BasePageActivity summary = FormPages.top();
        assertEquals("order_summary_page", summary.getPageSettings().pageId);
        assertEquals("{\"order_data\":{}}", summary.getIntent().getStringExtra("check_out_str_data"));
        assertEquals("Ann Lee, ann@mail.test, 1 Main Rd", java.net.URLDecoder.decode(summary.getIntent().getStringExtra("check_out_address"), "UTF-8"));
    }
}
