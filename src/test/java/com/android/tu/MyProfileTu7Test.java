package com.android.tu;

import static com.android.tu.Tu7TestSupport.click;
import static com.android.tu.Tu7TestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldano.startup.R;
import com.android.tu.account.ProfileConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job 3: the profile button shows the profile; edit saves it to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tu7TestSupport.ChildActivityShadow.class, Tu7TestSupport.GroupShadow.class,
        Tu7TestSupport.TabActivityShadow.class, Tu7TestSupport.TabHostShadow.class, Tu7TestSupport.TabSpecShadow.class})
public class MyProfileTu7Test {

    @Before
    public void setUp() throws Exception {
        Tu7TestSupport.startMain();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Logs Ann in through the login screen and waits until it has closed. */
    static void loginAnn() throws Exception {
        LoginTu7Test.login(LoginTu7Test.openLogin(), "ann@mail.test", "ann12345");
        waitFor(() -> ProfileConfig.hasCode() && !(top() instanceof LoginActivity));
    }

    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title_profile)).getText() + "="
                + ((TextView) row.findViewById(R.id.description_profile)).getText();
    }

    @Test
    public void profileRowsAndEditSavedToTheServer() throws Exception {
        loginAnn();
        click(R.id.settings_btn);
        click(R.id.profile_btn);
        MyProfileActivity profile = (MyProfileActivity) top();
        ListView list = profile.findViewById(R.id.listview);
        assertEquals("Ann Lee", ((TextView) profile.findViewById(R.id.faculty_name)).getText().toString());
        assertEquals("Gender=Female", row(list, 1));
        assertEquals("Telephone=0810000001", row(list, 2));
        assertEquals("E-mail=ann@mail.test", row(list, 3));

        profile.editProfileButton.performClick();
        waitFor(() -> top() instanceof EditProfileActivity && ((EditProfileActivity) top()).facultyItems.size() > 0);
        EditProfileActivity edit = (EditProfileActivity) top();
        assertEquals("Ann", edit.nameInput.getText().toString());
        ((TextView) edit.findViewById(R.id.telephone_input)).setText("0899999999");
        edit.saveChange.performClick();

        waitFor(() -> top() == profile);
        assertEquals("Telephone=0899999999", row(list, 2));
        String saved = new String(new URL("http://127.0.0.1:8686/api/profile/?key=aldanodemokey&code="
                + ProfileConfig.getCode()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"d2cda61a-d1ff-11e4-a6c9-04011b82fe01\":\"0899999999\""));
    }
}
