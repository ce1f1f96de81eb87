/*
 * Form row that shows a title and a tappable date, backed by a DatePickerDialog. The host sets
 * formData, listener, position and tag, then calls applyProperties. That method styles the views
 * and ends with loadDate, which shows any stored yyyy-MM-dd value. Tapping the result text opens
 * the dialog through getDialog, which presets it to selectedDate. Picking a date lands in
 * onDateSet, which updates selectedDate, rewrites the text and reports to the listener, so
 * selectedDate is the state all three paths share.
 */
package com.almetra.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

public class DatePickerWidget extends LinearLayout implements
    DatePickerDialog.OnDateSetListener {
  private Context context = null;
  public int tag = 0;
  public int position = 0;
  private TextView titleView = null;
  private TextView resultView = null;
  private ImageView formBackground = null;
  private ImageView resultBackground = null;
  private DatePickerDialog datePickerDialog = null;
  public DateChangeListener listener;
  public SignupFormItem formData;
  private Date selectedDate = null;
  /**
   * Indexed by Date.getMonth, which runs from 0 to 11, so index 0 is January.
   */
  String[] monthNames = { "January", "February", "March", "April", "May",
      "June", "July", "August", "September", "October", "November",
      "December" };

  private LinearLayout mainLayout = null;
  private g_2 imageLoader = g_2.a();
  private d_2 displayOptions;

  public DatePickerWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(
        LayoutIds.almetra_datepicker_widget, this, true);
    this.context = context;

    displayOptions = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(DrawableRes.transparent_bg).a(DrawableRes.transparent_bg)
        .a().b().a(Bitmap.Config.RGB_565).c();
    mainLayout = (LinearLayout) findViewById(ViewIds.main_layout_widget);
    titleView = (TextView) findViewById(ViewIds.text_view);
    Calendar c = Calendar.getInstance();
    // Starts on today's date; getDialog moves it to selectedDate once one exists.
    datePickerDialog = new DatePickerDialog(context, this,
        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    resultView = (TextView) findViewById(ViewIds.text_view_result);
    // Only the result text, not the whole row, opens the dialog.
    resultView.setOnClickListener(new DatePickerClickListener(this));
    formBackground = (ImageView) findViewById(ViewIds.bg_datepicker_form);
    resultBackground = (ImageView) findViewById(ViewIds.bg_text_result);
  }

  public void loadDate() {

    // Requires formData to be set; nothing is shown unless the stored value is non-empty.
    if (UserPrefs.getPreference(formData.paramApiKey).length() > 0) {
      // A short or non-numeric value throws inside this try and is ignored, leaving selectedDate
      // and the result text as they were.
      try {
        // Stored value is expected as yyyy-MM-dd
        String datestring = UserPrefs
            .getPreference(formData.paramApiKey);
        // Fixed offsets: for 2021-03-07, year is 2021, month 3 and day 7, and the month is stored
        // as 2 because Date months start at 0.
        int year = Integer.parseInt(datestring.substring(0, 4));
        int month = Integer.parseInt(datestring.substring(5, 7));
        int day = Integer.parseInt(datestring.substring(8, 10));
        selectedDate = new Date(year, month - 1, day);
        // Prints day, month name and year, so the example shows 7 March, 2021, since getYear
        // returns the year value given to the constructor.
        resultView.setText(String.format("%d %s, %d",
            selectedDate.getDate(), monthNames[selectedDate
                .getMonth()], selectedDate.getYear()));
      } catch (Exception e) {

      }
    }
  }

  public void applyProperties(String bgImage, int textColor,
      int backImageAlpha, Intent intent, boolean margin) {
    // Adds a 30-pixel top margin; the cast requires mainLayout's layout params to be
    // LinearLayout.LayoutParams.
    if (margin) {
      LayoutParams params = (LayoutParams) mainLayout
          .getLayoutParams();
      params.setMargins(0, 30, 0, 0);
      mainLayout.setLayoutParams(params);
    }

    // formData must be set before this call; its ddImgId names the image for the result
    // background.
    String url = AldanoApp.getResourceUrl(formData.ddImgId);
    imageLoader.a(url, resultBackground, displayOptions);

    String backimage = AldanoApp.getResourceUrl(bgImage);
    imageLoader.a(backimage, formBackground, displayOptions);
    titleView.setTextColor(textColor);
    resultView.setTextColor(textColor);

    titleView.setText(intent.getStringExtra("text_property_text"));

    // The extra is parsed as an integer alpha, so a non-numeric string throws
    // NumberFormatException.
    if (intent.hasExtra("text_bg_alpha")) {
      formBackground.setAlpha(Integer.parseInt(intent
          .getStringExtra("text_bg_alpha")));
    }

    // Runs last so that a stored date replaces whatever text the layout shows.
    loadDate();

  }

  /**
   * Returns the date picker dialog, preset to the selected date if there is one.
   */
  protected Dialog getDialog() {
    if (selectedDate != null) {
      // Passes back the same year and 0-based month values that onDateSet stored, so the dialog
      // reopens on the last choice.
      datePickerDialog.updateDate(selectedDate.getYear(),
          selectedDate.getMonth(), selectedDate.getDate());
    }
    return datePickerDialog;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    // The first choice creates the Date; later choices reuse the same object, so the listener
    // receives one shared instance.
    if (selectedDate == null) {
      selectedDate = new Date(year, monthOfYear, dayOfMonth);
    } else {
      // Dropping to day 1 first stops rollover: on 31 January, setMonth(1) for February would
      // otherwise roll into March before the day is set.
      selectedDate.setDate(1);
      selectedDate.setYear(year);
      selectedDate.setMonth(monthOfYear);
      selectedDate.setDate(dayOfMonth);
    }
    resultView.setText(String.format("%d %s, %d", selectedDate.getDate(),
        monthNames[selectedDate.getMonth()], selectedDate.getYear()));
    // listener must be set before the user picks a date, or this throws NullPointerException.
    listener.onDateChanged(position, selectedDate, tag);
  }
}
