package com.almetra.form;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldano.startup.R;
import com.almetra.qrscan.ExternalScanActivity;
import com.almetra.qrscan.QrScanActivity;
import com.almetra.storage.UserPrefs;
import com.almetra.widgetfragment.FormPages;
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


/**
 * The custom form (form_custom_page, logged-in only): a profile form posted to profile/edit.
 */
@RunWith(RobolectricTestRunner.class)
public class FormCustomActivityTest {

    FormCustomActivity form;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FormPages.startPlatform();
        FormPages.logIn("ben@mail.test", "ben12345");
        form = (FormCustomActivity) FormPages.openTab("form_custom_page");
    }

    @After
    public void tearDown() {
        FormPages.stop();
    }

    /** A required field never filled (a scanner field not scanned) or emptied is refused; a stale session gets the server's message and the
     *  form stays; a live one saves the profile, stored like a login. */
    @Test
    public void profileEditStoredLikeLogin() throws Exception {
        List<EditText> fields = FormPages.fields(form.findViewById(R.id.linear_contain_widget));
        fields.get(0).setText("Ben");
        form.getPageSettings().properties.myPageConfig.formSectionList.get(0).getFormItems().get(3).required = "1";
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        FormPages.idle();
        assertEquals("Requirement is incomplete.", ShadowToast.getTextOfLatestToast());
        form.getPageSettings().properties.myPageConfig.formSectionList.get(0).getFormItems().get(3).required = "0";
        ShadowToast.reset();
        fields.get(0).setText("");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        FormPages.idle();
        assertEquals("Requirement is incomplete.", ShadowToast.getTextOfLatestToast());

        fields.get(0).setText("Benjamin");
        String code = UserPrefs.getUserSecretCode();
        UserPrefs.setUserSecretCode("stale");
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        waitFor(() -> "Your session has ended, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserPrefs.getPreference("name"));

        UserPrefs.setUserSecretCode(code);
        form.findViewById(R.id.form_custom_submit_btn).performClick();
        waitFor(() -> UserPrefs.getPreference("name").equals("Benjamin"));
        assertEquals("7002", UserPrefs.getUserId());
        assertEquals(code, UserPrefs.getUserSecretCode());
    }

    /** Tapping the scanner field sends a scan request through the scanner page to the camera
     *  scanner; the text it reads comes back into the field. */
    @Test
    public void scannedTextBackInField() throws Exception {
        form.findViewById(R.id.text_view_result).performClick();
        FormPages.idle();
        final QrScanActivity scanPage = (QrScanActivity) TabActivityGroup.getCurrentStackActivity();
        assertEquals(3, scanPage.getIntent().getIntExtra("form_item_index", -1));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ExternalScanActivity external = Robolectric.buildActivity(ExternalScanActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(external).getNextStartedActivity();
        assertEquals("com.almetra.scan.AldanoQrScaner", camera.getComponent().getClassName());
        assertEquals("ONE_D_MODE", camera.getStringExtra("SCAN_MODE"));

        shadowOf(external).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "MC-4411"));
        waitFor(() -> scanPage.isFinishing());
        // Android hands a child's finish to its group; Robolectric's finish stops at the child.
        scanPage.getParent().finishFromChild(scanPage);
        FormPages.idle();
        assertEquals("MC-4411", ((TextView) form.findViewById(R.id.text_view_result)).getText().toString());
    }
}
