package com.almetra.widgetfragment;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.aldano.startup.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FormCustomFragmentTest {

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FormPages.startPlatform();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void contactFormReachesServer() throws Exception {
        FormCustomFragmentActivity page = (FormCustomFragmentActivity) FormPages.openTab("contact_page");
        List<EditText> fields = FormPages.fields(page.findViewById(R.id.linear_contain_widget));
        assertEquals(3, fields.size());
        fields.get(0).setText("Ann");
        fields.get(1).setText("ann@mail.test");
        fields.get(2).setText("Hello");
        page.findViewById(R.id.form_custom_submit_btn).performClick();
        waitFor(() -> StubServer.store().forms().size() == 1);
        assertEquals("Hello", StubServer.store().forms().get(0).getJSONObject("fields").getString("message"));
    }
}
