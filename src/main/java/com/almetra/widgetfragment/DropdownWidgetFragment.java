/*
 * Builds a labeled dropdown whose choices come from properties.options and reports each chosen
 * value, with fieldId, to a DropdownFragmentListener. a(LayoutInflater, ...) inflates the layout,
 * creates a Spinner in code inside a frame, reports the first option at once, wires selection
 * reporting and then calls applyIntent. applyIntent attaches the adapter, styles text and
 * background from intent extras and calls restoreSelection. restoreSelection picks an initial
 * entry from defaultValue or from a stored preference, depending on AldanoApp.deviceModel.
 * listener, set in a(Activity), and properties must both be in place before the view is built.
 */
package com.almetra.widgetfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import Utilities.ColorParser;
import Utilities.DensityUtils;

import app.page.BasePageActivity;
import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

/**
 * This is the custom fragment class for rendering the drop down widget.
 */
@SuppressLint("ValidFragment")
public class DropdownWidgetFragment extends BaseProductFragment {

	/**
	 * Interface for communicating field value selection events to listener.
	 */
	public interface DropdownFragmentListener {
		/**
		 * Called when a selection is made
		 * 
		 * @param selectedValue
		 *            the selected string value
		 */
		void onValueSelected(int fieldId, String selectedValue);

	}

	/** Intent with the display properties */
	public Intent dataIntent;

	/** Listener reference */
	public DropdownFragmentListener listener;

	/**
	 * When true, applyIntent gives mainLayout a 30-pixel top margin.
	 */
	public boolean showMargin;

	public SignupFormItem settings;

	public int offset = 0;

	/**
	 * Sent with every reported value so the listener can tell which field changed.
	 */
	public int fieldId = 0;

	/** Title text view */
	private TextView titleView = null;

	/**
	 * Holds the Spinner created in a(LayoutInflater, ...). Because this is its parent, d(Bundle)
	 * can cast the spinner's layout params to FrameLayout.LayoutParams.
	 */
	private FrameLayout spinnerFrame = null;
	Spinner spinner = null;

	private LinearLayout mainLayout = null;

	private ImageView bgSpinnerView = null;
	/**
	 * Null selects the restore-only path in applyIntent; otherwise applyIntent reports this value
	 * first. When non-null, the preference branch of restoreSelection selects index 0 instead of
	 * the stored match.
	 */
	private String selectedValue;
	public SignupFormItem properties;

	/**
	 * Set only by the second constructor and read only in the device-model branch of
	 * restoreSelection. When it is null, equalsIgnoreCase never matches, so nothing is selected
	 * there.
	 */
	private String defaultValue;

	/**
	 * Constructor.
	 */
	public DropdownWidgetFragment(Intent data, boolean isCustom,
			SignupFormItem set, Intent dataParam) {
		super(dataParam);
		dataIntent = data;
		showMargin = isCustom;
		settings = set;
	}

	public DropdownWidgetFragment(Intent data, boolean isCustom,
			SignupFormItem set, Intent dataParam, String selectedValue) {
		super(dataParam);
		dataIntent = data;
		showMargin = isCustom;
		settings = set;
		this.defaultValue = selectedValue;
		Log.d("gender_sign", this.defaultValue);
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;

		if (rootView == null) {
			// Both branches inflate the same layout, so position has no visible effect here.
			if (settings.position.equals("bottom")) {
				rootView = LayoutInflater.from(i()).inflate(LayoutIds.almetra_dropdown_widget_head_body,
						container, false);
			} else {
				rootView = LayoutInflater.from(i()).inflate(LayoutIds.almetra_dropdown_widget_head_body,
						container, false);
			}

			// grab refs to views
			mainLayout = (LinearLayout) rootView
					.findViewById(ViewIds.main_layout_widget);
			titleView = (TextView) rootView.findViewById(ViewIds.text_view);
			spinnerFrame = (FrameLayout) rootView
					.findViewById(ViewIds.frame_spinner);

			// Created in code with the page's activity context in MODE_DROPDOWN, then added to
			// spinnerFrame. Its adapter is attached later in applyIntent.
			spinner = new Spinner(
					((BasePageActivity) i()).getActivityContext(),
					Spinner.MODE_DROPDOWN);
			spinner.setBackgroundColor(j().getColor(ColorResources.default_white_background));

			spinnerFrame.addView(spinner);

			// Reports the first option before any adapter exists, so listener must already be set
			// and properties.options must be non-empty. Later reports from restoreSelection or the
			// item listener supersede this one.
			listener.onValueSelected(fieldId, properties.options.get(0));
			Log.d("dropdown",
					properties.options.get(0) + " : 1" + fieldId + "     "
							+ defaultValue);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, final long id) {

					// position indexes properties.options directly because the adapter is built
					// over that same list.
					if (listener != null) {
						listener.onValueSelected(fieldId,
								properties.options.get(position));
						Log.d("dropdown", properties.options.get(position)
								+ " : 2" + fieldId);

					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					spinner.setSelection(1);
				}
			});

			bgSpinnerView = (ImageView) rootView.findViewById(ViewIds.bg_spinner);
			applyIntent(dataIntent, showMargin);
			Log.d("widget", properties + " come");
		}

		return rootView;
	}

	/**
	 * Leaves the spinner unchanged when no option matches. The device-model branch has no break,
	 * so each case-insensitive match of defaultValue is selected and reported in turn. Example:
	 * with options [Male, Female, male] and defaultValue MALE, Male and then male are reported,
	 * and the spinner ends at index 2.
	 */
	public void restoreSelection() {

		if (AldanoApp.deviceModel
				.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
			int n = 0;
			while (n < properties.options.size()) {

				if (properties.options.get(n).equalsIgnoreCase(defaultValue)) {
					spinner.setSelection(n);
					listener.onValueSelected(fieldId, properties.options.get(n));
					Log.d("dropdown",
							properties.options.get(n) + " : 0"
									+ properties.options.size() + "     "
									+ defaultValue);
				}
				n++;
			}
		} else {
			// Compares each option with the preference stored under properties.uid, and the first
			// match ends the loop.
			int i = 0;

			while (i < properties.options.size()) {
				if (properties.options.get(i).equalsIgnoreCase(
						UserPrefs.getPreference(properties.uid))) {

					// With no selectedValue, the stored match is selected and reported; otherwise
					// index 0 is selected and nothing is reported.
					if (selectedValue == null) {
						spinner.setSelection(i);
						Log.d("dropdown",
								"selection : " + properties.options.get(i));
						if (listener != null) {
							listener.onValueSelected(fieldId,
									properties.options.get(i));
							Log.d("dropdown",
									properties.options.get(i) + ": 2");
						}
					} else {
						spinner.setSelection(0);
					}

					break;
				} else if (properties.options.get(i).equalsIgnoreCase(
						UserPrefs.getPreference(properties.uid))) {
					spinner.setSelection(1);
					Log.d("dropdown", "selection : "
							+ properties.options.get(i));
					if (listener != null) {
						listener.onValueSelected(fieldId,
								properties.options.get(i));
						Log.d("dropdown", properties.options.get(i) + ": 2");
					}
					break;
				}
				i++;
			}
		}

	}

	/**
	 * Overridden. Handle on attach event.
	 */
	@Override
	public void a(Activity context) {
		super.a(context);
		Log.d("onCreateView", " onAttach Success");
		// listener is assigned only when the object from i() implements DropdownFragmentListener.
		// Otherwise it keeps its previous value, initially null, and the unchecked report in
		// a(LayoutInflater, ...) then throws.
		if (i() instanceof DropdownFragmentListener) {
			listener = (DropdownFragmentListener) i();
		}

	}

	public void applyIntent(Intent data, boolean isCustom) {
		if (isCustom) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
			layoutParams.setMargins(0, 30, 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}

		// Both overrides tint the row with the edittext_text_color extra when it is present and
		// set the same text size, so the closed and open views match.
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(i(),
				android.R.layout.simple_spinner_item, properties.options) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				TextView view = (TextView) super.getDropDownView(position,
						convertView, parent);

				if (dataIntent.hasExtra("edittext_text_color")) {
					view.setTextColor(dataIntent.getIntExtra(
							"edittext_text_color",
							ColorParser.parseRgbaColor("#000000")));
				}
				view.setTextSize(DensityUtils.dpToPx(5, i()));
				return view;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView,
						parent);

				if (dataIntent.hasExtra("edittext_text_color")) {
					view.setTextColor(dataIntent.getIntExtra(
							"edittext_text_color",
							ColorParser.parseRgbaColor("#000000")));
				}

				view.setTextSize(DensityUtils.dpToPx(5, i()));
				return view;
			}
		};

		// set adapter
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The adapter must be attached before restoreSelection runs below, since setSelection
		// indexes into its items.
		spinner.setAdapter(genderAdapter);

		int i = 0;
		while (i < properties.options.size()) {
			// equalsIgnoreCase(null) is false, so while selectedValue is null this loop selects
			// nothing.
			if (properties.options.get(i).equalsIgnoreCase(this.selectedValue)) {
				Log.d("dropdown", properties.options.get(i) + "=="
						+ this.selectedValue);
				spinner.setSelection(0);
				break;
			}
			i++;
		}
		titleView.setText(data.getStringExtra("text_property_text"));

		// Without a listener, restoreSelection is skipped entirely, so no initial selection is
		// applied.
		if (selectedValue == null) {
			if (listener != null) {
				restoreSelection();
			}
		} else {
			if (listener != null) {
				listener.onValueSelected(fieldId, selectedValue);
				Log.d("dropdown", this.selectedValue + " aasdfa");
				restoreSelection();
			}
		}

		if (data.hasExtra("title_text_color")) {
			titleView.setTextColor(data.getIntExtra("title_text_color",
					ColorParser.parseRgbaColor("#000000")));
		}

		// The extra names a resource; AldanoApp.getResourceUrl turns it into the URL passed to
		// imageLoader.
		if (data.hasExtra("edittext_bg_image")) {
			String bgImg = AldanoApp.getResourceUrl(data
					.getStringExtra("edittext_bg_image"));
			imageLoader.a(bgImg, bgSpinnerView,
					displayOptions);
		}

	}

	@Override
	public void d(Bundle savedInstanceState) {

		super.d(savedInstanceState);

		// spinner exists only after a(LayoutInflater, ...) has run, so that call must come first.
		// The margins are in pixels: 3 left, 30 top, 3 right and 3 bottom.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) spinner.getLayoutParams();
		layoutParams.setMargins(3, 30, 3, 3);
		spinner.setLayoutParams(layoutParams);
	}
}
