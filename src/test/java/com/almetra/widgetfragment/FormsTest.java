package com.almetra.widgetfragment;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldano.startup.R;
import com.almetra.MainTabActivity2;
import com.almetra.PlatformTestSupport;
import com.almetra.storage.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The fragment forms (sign-up, contact) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @Before
    public void setUp() throws Exception {
        PlatformTestSupport.startTabBar();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static FormCustomFragmentActivity open(String pageId) {
        FormCustomFragmentActivity form = Robolectric.buildActivity(FormCustomFragmentActivity.class,
                new Intent().putExtra("page_id", pageId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static List<EditText> fields(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    static void type(FormCustomFragmentActivity form, String... values) {
        List<EditText> fields = fields(form.findViewById(R.id.linear_contain_widget), new ArrayList<EditText>());
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    /** Job 1: a sign-up logs the new user in and goes on to the next page. */
    @Test
    public void signUpLogsIn() throws Exception {
        final FormCustomFragmentActivity form = open("signup_page");
        type(form, "cat@mail.test", "cat12345", "Cat");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        assertTrue(UserPrefs.isLoggedIn());
        assertEquals(MainTabActivity2.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Required check: a required field left empty is refused and nothing is sent. */
    @Test
    public void requiredFieldLeftEmptyIsRefused() throws Exception {
        FormCustomFragmentActivity form = open("contact_page");
        type(form, "", "dan@mail.test", "Hello");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Requirement is incomplete.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.store().forms().size());
    }

    /** Job 1: a contact form is received by the server with its values. */
    @Test
    public void contactFormReachesServer() throws Exception {
        FormCustomFragmentActivity form = open("contact_page");
        type(form, "Dan", "dan@mail.test", "Hello");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        waitFor(() -> StubServer.store().forms().size() == 1);

        String fields = StubServer.store().forms().get(0).getJSONObject("fields").toString();
        assertTrue(fields, fields.contains("\"name\":\"Dan\"") && fields.contains("\"message\":\"Hello\""));
    }
}
