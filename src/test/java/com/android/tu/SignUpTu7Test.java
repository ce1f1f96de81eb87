package com.android.tu;

import static com.android.tu.Tu7TestSupport.click;
import static com.android.tu.Tu7TestSupport.idle;
import static com.android.tu.Tu7TestSupport.top;
import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import com.aldano.startup.R;
import com.android.tu.account.ProfileConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Job 2: a first-time user fills EditProfile, picks an interest, is signed up and logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tu7TestSupport.ChildActivityShadow.class, Tu7TestSupport.GroupShadow.class,
        Tu7TestSupport.TabActivityShadow.class, Tu7TestSupport.TabHostShadow.class, Tu7TestSupport.TabSpecShadow.class})
public class SignUpTu7Test {

    @Before
    public void setUp() throws Exception {
        Tu7TestSupport.startMain();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void signUpThenLogsIn() throws Exception {
        LoginTu7Test.login(LoginTu7Test.openLogin(), "ben@mail.test", "ben12345");
        waitFor(() -> top() instanceof EditProfileActivity);
        final EditProfileActivity edit = (EditProfileActivity) top();
        waitFor(() -> edit.facultyItems.size() == 3);
        ((Spinner) ((android.view.ViewGroup) edit.findViewById(R.id.frame_spinner_faculty)).getChildAt(0)).setSelection(1);
        edit.nameInput.setText("Ben");
        edit.surnameInput.setText("Stone");
        edit.emailInput.setText("ben.stone@mail.test");
        edit.saveChange.performClick();
        idle();

        waitFor(() -> top() instanceof InterestActivity && ((InterestActivity) top()).interestAdapter != null);
        InterestActivity interest = (InterestActivity) top();
        ListView list = interest.findViewById(R.id.listview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.interest_Layout).performClick();
        assertTrue(interest.sessions.get(1).isLoggedIn());
        interest.findViewById(R.id.send_interest_btn).performClick();

        waitFor(() -> ProfileConfig.hasCode() && top() instanceof HighlightActivity);
        assertEquals("Ben", ProfileConfig.getRegion());
        assertEquals("Faculty of Science", ProfileConfig.getNickname());
        assertEquals("ben.stone@mail.test", ProfileConfig.getEmail());
    }
}
