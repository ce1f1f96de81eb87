/*
 * Shows one signup form field: a title, an EditText and an optional background image, with the
 * layout chosen by widgetData.position and the input behaviour chosen by widgetData.inputType.
 * onCreateView attaches a TextWatcher that reports edits through onTextUpdated with inputId. It
 * pre-fills the email and, on one device model, the username or gender, then calls bindView for
 * margin, colours, background and input type. The listener comes from i() in onAttach, which must
 * therefore run before the view is created.
 */
package com.almetra.widgetfragment;

import Utilities.ColorParser;
import Utilities.DensityUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almetra.card.BaseProductFragment;
import com.almetra.config.SignupFormItem;
import com.almetra.storage.AldanoApp;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

@SuppressLint("ValidFragment")
public class NormalTextWidgetFragment extends BaseProductFragment {
	public Intent extras;
	public boolean addMargin = false;
	public SignupFormItem widgetData = null;
	public NormalTextFragmentListener listener;
	public int inputIndex = 0;
	/**
	 * Sent back with every onTextUpdated call so the listener can tell fields apart.
	 */
	public int inputId = 0;

	private TextView titleView = null;
	EditText editText = null;
	private ImageView bgImage = null;
	private LinearLayout mainLayout = null;
	private String email=null;
	String username=null;
	String gender=null;

	public interface NormalTextFragmentListener {
		public void onTextUpdated(String currentValue, int id);
	}

	public NormalTextWidgetFragment(Intent detailItemData, boolean margin,
									SignupFormItem form, Intent intent, String email, String username, String gender) {

		super(intent);
		extras = detailItemData;
		addMargin = margin;
		widgetData = form;
		this.email=email;
		this.username=username;
		this.gender=gender;
		Log.d("email_sign", this.email);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (view == null) {
			// A position of bottom selects the head-body layout, and any other value the normal
			// text layout. Both layouts must contain the view ids looked up below.
			if (this.widgetData.position.equals("bottom")) {
				view = inflater.inflate(LayoutIds.almetra_head_body_widget, container,
						false);

			} else {
				view = inflater.inflate(LayoutIds.almetra_normal_text_widget, container,
						false);
			}
			mainLayout = (LinearLayout) view.findViewById(ViewIds.main_layout_widget);
			titleView = (TextView) view.findViewById(ViewIds.text_view);
			editText = (EditText) view.findViewById(ViewIds.edit_text_view);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					Log.d("TextChanged", editText.getText().toString()
							+ "   show text onTextChanged");

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					Log.d("TextChanged", editText.getText().toString()
							+ "   show text beforeTextChanged");
				}

				@Override
				public void afterTextChanged(Editable s) {
					Log.d("TextChanged", editText.getText().toString()
							+ "   show text afterTextChanged");
					// The setText calls below also trigger this, so pre-filled values are reported
					// too.
					listener.onTextUpdated(editText.getText().toString(),
							inputId);
				}
			});
			Log.d("widget_obj2", widgetData.inputType+"  <<>>");
			// For email fields, the email given to the constructor is shown and reported at once,
			// so the listener has it even if the user never types.
			if(widgetData.inputType.equals("email")){
				editText.setText(email);
				listener.onTextUpdated(editText.getText().toString(),
						inputId);
				Log.d("TextChanged", editText.getText().toString()
						+ "   set text");

			}

			// Applies only for the device model equal to this fixed string. Username fields get
			// the username and a field named Gender (in any case) gets the gender, both on the
			// shape background. The current text is then reported whatever the field.
			if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")){
				if(widgetData.inputType.equals("username")){
					editText.setBackgroundDrawable(j().getDrawable(DrawableRes.shape));
					editText.setText(username);
				}else if(widgetData.name.equalsIgnoreCase("Gender")){
					editText.setBackgroundDrawable(j().getDrawable(DrawableRes.shape));
					editText.setText(gender);
				}
				listener.onTextUpdated(editText.getText().toString(),
						inputId);
			}


			bgImage = (ImageView) view.findViewById(ViewIds.bg_normal_text_form);
			bindView(extras, addMargin);
		}
		return view;
	}

	/**
	 * Replaces the field text with the email stored in CONFIG_FILE preferences, or an empty string
	 * when none is stored. It writes to editText, so the view must already exist.
	 */
	public void loadSavedEmail(){
		SharedPreferences settings = i().getSharedPreferences("CONFIG_FILE", Context.MODE_PRIVATE);
		email  = settings.getString("facebookemail", "");
		editText.setText(email);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("onCreateView", " onAttach Success");
		if (i() instanceof NormalTextFragmentListener) {
			listener = (NormalTextFragmentListener) i();
		}

	}

	public void bindView(Intent data, boolean addMargin) {
		if (addMargin) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout
					.getLayoutParams();
			// The margin comes from DensityUtils.dpToPx with 30 and the application context.
			layoutParams.setMargins(0, (int)DensityUtils.dpToPx(30.0F, i().getApplicationContext()), 0, 0);
			mainLayout.setLayoutParams(layoutParams);
		}

		titleView.setText(data.getStringExtra("text_property_text"));
		// Each colour is applied only when its extra exists, and the parsed #000000 default is
		// used only if the stored value is not an int.
		if (data.hasExtra("title_text_color")) {
			titleView.setTextColor(data.getIntExtra("title_text_color", ColorParser.parseRgbaColor("#000000")));
		}
		if (data.hasExtra("edittext_text_color")) {
			editText.setTextColor(data.getIntExtra("edittext_text_color", ColorParser.parseRgbaColor("#000000")));
			editText.setHintTextColor(data.getIntExtra("edittext_text_color", ColorParser.parseRgbaColor("#000000")));
		}
		// The background image loads only when edittext_bg_image is given.
		if (data.hasExtra("edittext_bg_image")) {
			String bg_spinner_bm = AldanoApp.getResourceUrl(
					data.getStringExtra("edittext_bg_image"));
			imageLoader.a(bg_spinner_bm, bgImage, this.displayOptions);
			Log.d("path_bg_spinner_bm", bg_spinner_bm);
		}

		// On the matching model, text fields take numbers only and at most 15 characters when
		// their name equals the resource string for StringIds' id, and other text fields keep the
		// default input type. On every other model, text fields get plain text. Password and
		// re-password fields hide input, and any other type gets the email-address variation.
		if(widgetData.inputType.equals("text")){
			if(AldanoApp.deviceModel.equalsIgnoreCase("9KzO3n6ldBZjqsZrGMuEUxvGw40Qc6Tb")){
				if(widgetData.name.equals(a( StringIds.LG_IMEI))){
					editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});

					editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
			}else{
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
			}

		}else if(widgetData.inputType.equals("password")||widgetData.inputType.equals("re-password")){
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}else{
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
		}
	}

	@Override
	public void c() {
		super.c();
		listener = null;
	}

}
