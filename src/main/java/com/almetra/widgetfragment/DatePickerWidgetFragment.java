package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import Utilities.ColorParser;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import java.util.Calendar;
import java.util.Date;

/**
 * This is the custom fragment class for rendering the date picker widget.
 */
@SuppressLint({ "ValidFragment", "SimpleDateFormat", "DefaultLocale" })
public class DatePickerWidgetFragment extends BaseProductFragment implements
		DatePickerDialog.OnDateSetListener {

	/**
	 * Receives the dates chosen in this widget.
	 */
	public interface DatePickerFragmentListener {
		/**
		 * Called when a date is selected
		 * 
		 * @param dateTimeValue
		 *            the selected date
		 */
		void onDateSelected(int fieldId, Date dateTimeValue);

	}

	// ///////////////////////////////////////////
	// Member variables. Properties.
	// ///////////////////////////////////////////
	public Intent dataIntent;

	/** Listener reference */
	public DatePickerFragmentListener listener;
	public boolean showMargin;
	public SignupFormItem settings;

	public SignupFormItem properties;

	/** Offset index for this field within the form */
	public int offset = 0;

	/** Field id reported to the listener */
	public int fieldId = 0;

	// ///////////////////////////////////////////
	// Private member variables. View components.
	// ///////////////////////////////////////////
	private TextView titleView = null;
	private TextView resultView = null;
	private ImageView bgResultView = null;
	private DatePickerDialog dialog = null;
	// Null until a date is parsed or picked. createDialog() only moves the dialog to this date
	// when it is set.
	private Date selectedDate = null; // single date selected by user

	// Indexed 0 to 11, the same base as Calendar.MONTH and Date.getMonth().
	String[] monthNames = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };

	private LinearLayout mainLayout = null;

	private g_2 imageLoader13 = g_2.a();

	private d_2 imageOptions;

	String dateText;
	
	String dateSpec;
	// Filled only by the five-argument constructor when the model check passes. Otherwise all
	// three stay 0.
	int year , day , month;

	
	@SuppressLint("ValidFragment")
	public DatePickerWidgetFragment(Intent data, boolean isCustom,
			SignupFormItem set, Intent dataParam) {
		super(dataParam);
		dataIntent = data;
		showMargin = isCustom;
		settings = set;
		Log.d("NormalText", settings.inputType + "DatePicker");
	}

	@SuppressLint("ValidFragment")
	public DatePickerWidgetFragment(Intent data, boolean isCustom,
			SignupFormItem set, Intent dataParam, String dateSpec) {
		super(dataParam);
		dataIntent = data;
		this.dateSpec = dateSpec;
		showMargin = isCustom;
		settings = set;
		Log.d("NormalText", settings.inputType + "DatePicker");
		
		if (this.dateSpec != null && !this.dateSpec.equalsIgnoreCase("")) {
			// Parsing runs only when AldanoApp.deviceModel equals this fixed string, ignoring
			// case.
			if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")){
				// the last three "/"-separated parts are month, day and year
				String[] items = this.dateSpec.split("/");
				int n = items.length;
				// Example: "3/14/2020" gives year 2020, day 14 and month 3. "14/2020" leaves month
				// at 0. A non-numeric part throws NumberFormatException out of the constructor.
				while (n > 0) {
					if (n == items.length) {
						year = Integer.parseInt(items[n - 1]);
					} else if (n == (items.length - 1)) {
						day = Integer.parseInt(items[n - 1]);
					} else if (n == (items.length - 2)) {
						month = Integer.parseInt(items[n - 1]);
					}
					n = n - 1;
				}
			}
		}
	}

	// Reuses the dialog built in a(), so it returns null if a() has not run yet.
	protected Dialog createDialog() {
		if (selectedDate != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(selectedDate);
			dialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));
		}

		return dialog;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;

		// inflate layout
		if (rootView == null) {
			// inflate layout
			if (settings.position.equals("bottom")) {
				rootView = LayoutInflater.from(i())
						.inflate(LayoutIds.almetra_datepicker_widget_bottom,
								container, false);
			} else {
				rootView = LayoutInflater.from(i()).inflate(
						LayoutIds.almetra_datepicker_widget, container,
						false);
			}

			imageOptions = new f_2()
					.a(new SimpleBitmapDisplayer())
					.c(DrawableRes.transparent_bg)
					.b(DrawableRes.transparent_bg)
					.b(true).b()
					.a(Bitmap.Config.RGB_565).c();

			mainLayout = (LinearLayout) rootView
					.findViewById(ViewIds.main_layout_widget);
			titleView = (TextView) rootView.findViewById(ViewIds.text_view);

			Calendar c = Calendar.getInstance();
			// Opens on today's date until selectedDate is set. i() must be a BasePageActivity or
			// this cast fails.
			dialog = new DatePickerDialog(((BasePageActivity) i()).getActivityContext(), this,
					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));

			resultView = (TextView) rootView
					.findViewById(ViewIds.text_view_result);

			resultView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Dialog dia = createDialog();
					dia.show();

				}
			});

			bgResultView = (ImageView) rootView
					.findViewById(ViewIds.bg_text_result);

			// Runs after every view lookup because applyIntent() uses mainLayout, titleView,
			// resultView and bgResultView.
			applyIntent(dataIntent, showMargin);
		}

		return rootView;
	}

	/**
	 * Updates ui to reflect current property values.
	 */
	public void updateDisplay() {

		if(dateSpec != null){
			if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")){
				// The setters below overwrite the constructor's fields. setYear adds 1900, so
				// the parsed year is passed less 1900, and the one-based month is passed less one.
				// Example: 3/14/2020 displays "14 March, 2020". A month of 0 rolls back to
				// December of the year before. listener must be attached at this point.
				selectedDate = new Date(year - 1900, month - 1, day);
				
				selectedDate.setYear(year - 1900);
				selectedDate.setMonth(month - 1);
				selectedDate.setDate(day);
				resultView.setText(String.format("%d %s, %d", selectedDate.getDate(),
						monthNames[selectedDate.getMonth()], selectedDate
								.getYear() + 1900));
				listener.onDateSelected(fieldId, selectedDate);
				Log.d("facebookObj", selectedDate.getDate()
						+ "--"
						+ monthNames[selectedDate.getMonth()]
						+ "--"
						+ (selectedDate.getYear() - 1));
			}
		} else {
			// Expects dateText as yyyy-MM-dd, read at fixed offsets; for example "2020-03-14"
			// gives 2020, 3 and 14. A short or non-numeric string is swallowed, and the result
			// text is left as it was.
			if (this.dateText != null && this.dateText.length() > 0) {
				try {
					String date = this.dateText;

					int year = Integer.parseInt(date.substring(0, 4));
					int month = Integer.parseInt(date.substring(5, 7));
					int days = Integer.parseInt(date.substring(8, 10));

					selectedDate = new Date(year - 1900, month - 1, days);

					resultView.setText(String.format("%d %s, %d",
							selectedDate.getDate(),
							monthNames[selectedDate.getMonth()],
							selectedDate.getYear() + 1900));

				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Overridden. Handle on attach event.
	 */
	@Override
	public void a(Activity context) {

		super.a(context);

		// The listener is set only when the host implements the interface. c() clears it on
		// detach.
		if (i() instanceof DatePickerFragmentListener) {
			listener = (DatePickerFragmentListener) i();
		}

	}

	public void applyIntent(Intent data, boolean isCustom) {
		if (isCustom) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			layoutParams.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}
		titleView.setText(data.getStringExtra("text_property_text"));
		if (data.hasExtra("title_text_color")) {
			titleView.setTextColor(data.getIntExtra("title_text_color",
					ColorParser.parseRgbaColor("#000000")));
		}
		if (data.hasExtra("edittext_text_color")) {
			resultView.setTextColor(data.getIntExtra("edittext_text_color",
					ColorParser.parseRgbaColor("#000000")));
		}
		if (data.hasExtra("edittext_bg_image")) {
			String bgImg = AldanoApp.getResourceUrl(data
					.getStringExtra("edittext_bg_image"));
			imageLoader13.a(bgImg,
					bgResultView, imageOptions);
		}
		// Runs last so the result view already has its colour when the date text is written.
		updateDisplay();
	}

	/**
	 * Overridden. Handle on detach event.
	 */
	@Override
	public void c() {

		super.c();

		listener = null;
	}

	/**
	 * Event handler for onDateSet(). Updates selectedDate and updates onscreen
	 * views.
	 * 
	 * @param view
	 *            date picker view
	 * @param year
	 *            date year
	 * @param month
	 *            date month
	 * @param day
	 *            date day
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// DatePicker months are zero-based like Calendar, so the month indexes monthNames
		// directly. The time of day stays at the moment of selection.
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.set(year, month, day);

		this.selectedDate = selectedDate.getTime();

		// update onscreen fields
		this.resultView.setText(String.format("%d %s, %d",
				selectedDate.get(Calendar.DATE),
				monthNames[this.selectedDate.getMonth()],
				selectedDate.get(Calendar.YEAR)));

		// Unlike updateDisplay(), a missing listener is tolerated here.
		if (this.listener != null) {
			this.listener.onDateSelected(this.fieldId, this.selectedDate);
		}
	}

}
