package com.almetra.widgetfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.aldano.startup.R;

import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Rules of the fragment form: the required-field check and the value each widget type hands in.
 */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    FormCustomFragmentActivity page;

    @Before
    public void setUp() throws Exception {
        FormPages.startPlatform();
        page = (FormCustomFragmentActivity) FormPages.openTab("signup_page");
    }

    @After
    public void tearDown() {
        FormPages.stop();
    }

    /** A required item missing or blank stops the submit; optional items may stay empty. */
    @Test
    public void requiredItemsMustHoldText() {
        assertFalse(page.isFormComplete());
        page.onTextUpdated("eve@mail.test", 0);
        page.onTextUpdated("eve12345", 1);
        page.onTextUpdated("  ", 2);
        assertFalse(page.isFormComplete());
        page.onTextUpdated("Eve", 2);
        assertTrue(page.isFormComplete());
    }

    /** Text, dropdown and date widgets hand in their values under the item's key; the date as
     *  yyyy-MM-dd with the month counted from 1. */
    @Test
    public void valuesCollectedPerWidgetType() {
        FormPages.fields(page.findViewById(R.id.linear_contain_widget)).get(2).setText("Eve");
        ArrayList<Spinner> spinners = new ArrayList<Spinner>();
        FormPages.collect(page.findViewById(R.id.linear_contain_widget), spinners, Spinner.class);
        spinners.get(0).getOnItemSelectedListener().onItemSelected(spinners.get(0), null, 1, 1);
        page.findViewById(R.id.text_view_result).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(1990, 6, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FormPages.idle();

        assertEquals("Eve", page.values.get("name"));
        assertEquals("Male", page.values.get("gender"));
        assertEquals("1990-07-04", page.values.get("birthday"));
    }
}
