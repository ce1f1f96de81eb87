/*
 * Builds a form from configured sections of items and posts the entered values to a configured
 * URL. Each widget reports changes through a listener callback that carries a section index (tag)
 * and an item index. The callback uses the pair to look up the item's paramApiKey and stores the
 * value under that key in values. submitForm checks the required items, then sends the recorded
 * values. onSuccess shows the reply message, and for the profile edit URL it copies the returned
 * fields into user prefs. A scanner result returns through onActivityResult, which stores the
 * value and rebuilds the whole form.
 */
package com.almetra.form;

import Utilities.ColorParser;
import Utilities.JsonUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.SignupFormItem;
import com.almetra.config.SignupSection;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.widget.DatePickerWidget;
import com.almetra.widget.DateChangeListener;
import com.almetra.widget.DropdownWidget;
import com.almetra.widget.LinkActionListener;
import com.almetra.widget.LinkPageWidget;
import com.almetra.widget.LogoutButtonWidget;
import com.almetra.widget.LogoutListener;
import com.almetra.widget.ScannerActionListener;
import com.almetra.widget.ScannerWidget;
import com.almetra.widget.SelectionListener;
import com.almetra.widget.SwitchWidget;
import com.almetra.widget.TextChangeListener;
import com.almetra.widget.TextInputWidget;
import urls.UrlCreator;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dynamic Form 
 * 
 *
 */
public class FormCustomActivity extends TopNavigationBase 
	implements DateChangeListener, SelectionListener, LinkActionListener, LogoutListener, TextChangeListener, ScannerActionListener{
	
	// Views
	ImageView submitButton;
	/**
	 * Holds every generated widget, with the submit button appended last.
	 */
	LinearLayout formContainer;

	// Indicators and Avl Values
	List<SignupSection> sections;
	/**
	 * Maps each item's paramApiKey to its latest value. It is never cleared, so values survive a
	 * form rebuild.
	 */
	HashMap<String, String> values;
	
	// Configuration items
	private int accentColor, highlightColor, textColor;
	
	// Listeners
	View.OnClickListener submitListener;
	
	// Constructors
	public FormCustomActivity() {
		submitButton = null;
		formContainer = null;
		sections = null;
		values = new HashMap<String, String>();
		// The listener exists before onCreate, which attaches it to the submit button.
		submitListener = new SubmitClickListener(this);
	}

	/**
	 * Wipes every entry in the "CONFIG_FILE" prefs; commit writes synchronously.
	 */
	private void clearConfig() {
		SharedPreferences.Editor editor = getSharedPreferences("CONFIG_FILE", Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	@Override
	public void requestConfigReload() {
		
	}

	@Override
	public void onRightButtonClick() {

	}

	@Override
	public void onLogout() {
		// The session is cleared first, then the config, and only then does the screen close.
		UserPrefs.clearUserSession();
		clearConfig();
		handleBackNoManage();
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		// A configured submit image takes the right button; the page title is only set when there
		// is no such image.
		if (getPageSettings().properties.myPageConfig.submitBtnImage.trim().length()>0) {
			setRightImageFromKey(getPageSettings().properties.myPageConfig.submitBtnImage);
		} else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	public void onScannerClicked(int position, int tag) {
		// open barcode scanner and send result code to the function
		Intent i = new Intent();
		// onActivityResult looks for these two index extras to find the item again. It reads the
		// scanned text back as a string under "scan_bar_code_type".
		i.putExtra("form_item_section", tag);
		i.putExtra("form_item_index", position);
		i.putExtra("scan_bar_code_type", true);
		forwardIntent(i);
	}

	@Override
	public void onValueSelected(int position, String value, int tag) {
		// tag is the section index and position the item index; a pair out of range throws
		// IndexOutOfBoundsException.
		SignupFormItem itemData = sections.get(tag).getFormItems().get(position);
		values.put(itemData.paramApiKey, value);
	}

	@Override
	public void onDateChanged(int position, Date value, int tag) {
		SignupFormItem itemData = sections.get(tag).getFormItems().get(position);
		// getMonth is zero-based, hence the +1: a March date gives 2+1, written "03". The day is
		// zero-padded to two digits as well.
		values.put(itemData.paramApiKey, 
				String.format("%04d-%02d-%02d", value.getYear(), value.getMonth() + 1, value.getDate()));
	}

	@Override
	public void onSuccess(LoadRequest request, String response) {
		// The progress dialog is closed before the reply is parsed, whatever the outcome.
		dismissProgress();
		
		try {
			JSONObject jObject = new JSONObject(response);
			String errorCode = JsonUtils.optString("error_code", jObject);
			String errorMessage = JsonUtils.optString("error_msg", jObject);
			
			// Only the code "0" counts as success; any other code shows error_msg as a toast and
			// the screen stays open.
			if (errorCode.equals("0")) {
				// Only requests from submitForm carry this flag, so only their replies show a
				// toast and then leave the screen.
				if (request.extras.getBoolean("tag_form_custom", false)) {
					runOnMainThread(new ToastAndRefresh(this, errorMessage));
				}
				
				// The request URL must match the built profile edit URL exactly.
				if (request.url.equals(UrlCreator.buildPathUrl("profile/edit"))) {
					JSONObject result = JsonUtils.optJsonObject("results", jObject);
					
					if (result.has("code"))
						UserPrefs.setUserSecretCode(JsonUtils.optString("code", result));
					if (result.has("user_id"))
						UserPrefs.setUserId(JsonUtils.optString("user_id", result));
					if (result.has("email"))
						UserPrefs.setUserEmailCode(JsonUtils.optString("email", result));
					
					// Every returned key except "password" is stored as a string pref, including
					// the three keys handled above.
					Iterator<String> resultIterator = result.keys();
					while(resultIterator.hasNext()) {
						String key = resultIterator.next();
						String value = result.getString(key);
						
						if (!key.equals("password")) {
							UserPrefs.setStringPref(key, value);
						}
					}
				}
			} else {
				runOnMainThread(new MessageToast(this, errorMessage));
			}
		} catch (JSONException e) {
		
		}
	}

	@Override
	public void onTextChanged(String value, int position, int tag) {
		// A newer value replaces the earlier one stored under the same key.
		SignupFormItem temp = sections.get(tag).getFormItems().get(position);
		values.put(temp.paramApiKey, value);
	}

	@Override
	public void onLinkClicked(int position, int tag) {
		SignupFormItem temp = sections.get(tag).getFormItems().get(position);
		// Opens the item's page by its pageGuid, with no extra intent.
		startDetailPage(temp.pageGuid, (Intent)null);
	}

	@Override
	protected void initData() {
		d_2 submitBtnOptions = new f_2()
			.a(new SimpleBitmapDisplayer())
			.c(DrawableRes.transparent_bg)
			.b(DrawableRes.transparent_bg)
			.b(true)
			.a(Bitmap.Config.RGB_565)
			.c();
		
		// prepare the submit button
		if (getPageSettings().properties.myPageConfig.submitBtnImageId.length() > 0) {
			// A configured image id is resolved to a URL and loaded into the button; otherwise a
			// bundled drawable is used.
			String url = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.submitBtnImageId);
			imageLoader.a(url, submitButton, submitBtnOptions); 
		} else {
			submitButton.setImageDrawable(getActivityContext().getResources().getDrawable(DrawableRes.bt_buycard));
		}
		
		// clear current form content
		formContainer.removeAllViews();
		
		// build the sections
		if (sections == null) {
			// The sections are read from config only on the first call, so rebuilds reuse the same
			// list and keep the widgets' indices valid.
			sections = getPageSettings().properties.myPageConfig.formSectionList;
		}
		
		// set to use nav button ?
		if (getPageSettings().properties.myPageConfig.submitBtnHidden.equalsIgnoreCase("1")) submitButton.setVisibility(View.GONE);
			
		for (int sectionIndex=0; sectionIndex<sections.size(); sectionIndex++) {
			SignupSection section = sections.get(sectionIndex);
		
			// Sections with an empty name get no label.
			if (section.sectionName.length() > 0) {
				TextView sectionLabel = new TextView(this);
				// set section name
				sectionLabel.setText(section.sectionName);
				sectionLabel.setTextSize(22);
				sectionLabel.setTextColor(textColor);;
				sectionLabel.setPadding(20, 20, 0, 20);
				sectionLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				formContainer.addView(sectionLabel);
			}
			
			List<SignupFormItem> formItems = section.getFormItems();
			
			for (int formItemIndex=0; formItemIndex<formItems.size(); formItemIndex++) {		
				SignupFormItem formItem = formItems.get(formItemIndex);
				
				boolean isSingle = false;
				String background = "";			
				// The first item gets the top background and isSingle true, the last the bottom
				// one, and any other the middle one. A two-item section gets top then bottom; a
				// one-item section gets only top.
				if (formItemIndex == 0) {
					
					isSingle = true;
					background = getPageSettings().properties.myPageConfig.topBgInputFormImageId;
					Log.d("background_path", ""+background);
					
				} else if (formItemIndex == formItems.size()-1) {
					
					background = getPageSettings().properties.myPageConfig.botBgInputFormImageId;
					Log.d("background_path", ""+background);
					
				} else {
					
					background = getPageSettings().properties.myPageConfig.midBgInputFormImageId;
					Log.d("background_path", ""+background);
				}
				
				// Types are matched ignoring case. An unknown type adds no widget but still uses
				// up its index, so later items keep indices that match formItems.
				if (formItem.inputType.equalsIgnoreCase("switch")) {
					SwitchWidget itemSwitch = new SwitchWidget(getActivityContext(), null);
					// The switch gets no listener here, so it reports no changes back to this
					// activity.
					itemSwitch.index = formItemIndex;
					itemSwitch.properties = formItem;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					itemSwitch.bindProperties(background, highlightColor, i, isSingle);
					formContainer.addView(itemSwitch);
				} else if (formItem.inputType.equalsIgnoreCase("link_page")) {
					LinkPageWidget linkPage = new LinkPageWidget(getActivityContext(), null);
					linkPage.listener = this;
					linkPage.tag = sectionIndex;
					linkPage.position = formItemIndex;
					linkPage.formData = formItem;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					linkPage.applyProperties(background, highlightColor, i, isSingle);
					formContainer.addView(linkPage);
				} else if (formItem.inputType.equalsIgnoreCase("logout_button")) {
					LogoutButtonWidget logoutButton = new LogoutButtonWidget(getActivityContext(), null);
					logoutButton.listener = this;
					// The logout button gets the item index as its tag.
					logoutButton.tag = formItemIndex;
					logoutButton.formData = formItem;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					logoutButton.applyProperties(background, highlightColor, i, isSingle);
					formContainer.addView(logoutButton);
				} else if (formItem.inputType.equalsIgnoreCase("secret")) {
					// The "secret" input is set up exactly like "text" below.
					TextInputWidget itemTextInput = new TextInputWidget(getActivityContext(), null, formItem);
					itemTextInput.listener = this;
					itemTextInput.tag = sectionIndex;
					// The item index goes into textColorAlt, where the other widgets use position.
					itemTextInput.textColorAlt = formItemIndex;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					i.putExtra("text_property_hint", formItem.placeHolderDisplay);
					itemTextInput.applyProperties(
						background,
						getActivityContext(),
						accentColor,
						highlightColor,
						textColor,
						i,
						isSingle);
					formContainer.addView(itemTextInput);
				} else if (formItem.inputType.equalsIgnoreCase("text")) {
					Log.d("background_path", ""+background);
					TextInputWidget itemTextInput = new TextInputWidget(getActivityContext(), null, formItem);
					itemTextInput.listener = this;
					itemTextInput.tag = sectionIndex;
					itemTextInput.textColorAlt = formItemIndex;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					i.putExtra("text_property_hint", formItem.placeHolderDisplay);
					itemTextInput.applyProperties(
						background,
						getActivityContext(),
						accentColor,
						highlightColor,
						textColor,
						i,
						isSingle);
					formContainer.addView(itemTextInput);
				} else if (formItem.inputType.equalsIgnoreCase("dropdown")) {
					DropdownWidget itemDropdown = new DropdownWidget(getActivityContext(), null);
					itemDropdown.listener = this;
					itemDropdown.tag = sectionIndex;
					itemDropdown.position = formItemIndex;
					itemDropdown.formData = formItem;
					
					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					itemDropdown.applyProperties(background, getActivityContext(), highlightColor, highlightColor, i, isSingle);
					formContainer.addView(itemDropdown);
				} else if (formItem.inputType.equalsIgnoreCase("date")) {
					DatePickerWidget itemDatePicker = new DatePickerWidget(getActivityContext(), null);
					itemDatePicker.listener = this;
					itemDatePicker.tag = sectionIndex;
					itemDatePicker.position = formItemIndex;
					itemDatePicker.formData = formItem;

					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					itemDatePicker.applyProperties(background, highlightColor, highlightColor, i, isSingle);
					formContainer.addView(itemDatePicker);
				} else if (formItem.inputType.equalsIgnoreCase("scanner")) {
					ScannerWidget itemScanner = new ScannerWidget(getActivityContext(), null);
					itemScanner.listener = this;
					itemScanner.tag = sectionIndex;
					itemScanner.position = formItemIndex;
					itemScanner.formData = formItem;

					Intent i = new Intent();
					i.putExtra("text_property_text", formItem.paramDisplayName);
					itemScanner.applyProperties(background, highlightColor, highlightColor, i, isSingle);
					formContainer.addView(itemScanner);
				}
			}
		}
		// On a rebuild the button can be added again because removeAllViews above has already
		// taken it out of this container.
		formContainer.addView(submitButton);
	}

	public void submitForm() {
		// request submit form
		String url = UrlCreator.buildPathUrl(getPageSettings().properties.myPageConfig.submitTailUrl);
		// This flag lets onSuccess tell a form submission apart from other replies.
		Bundle bundle = new Bundle();
		bundle.putBoolean("tag_form_custom", true);
		
		// build parameters
		List<NameValuePair> params = new Stack<NameValuePair>();
		params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
		params.add(new BasicNameValuePair("code", UserPrefs.getUserSecretCode()));
		boolean isInputValid = true;
		
		// The loops stop at the first required item that fails.
		for (int sectionIndex=0; sectionIndex<sections.size() && isInputValid; sectionIndex++) {
			
			List<SignupFormItem> formItems = sections.get(sectionIndex).getFormItems();
			for (int formItemIndex=0; formItemIndex<formItems.size() && isInputValid; formItemIndex++) {
				
				SignupFormItem data = formItems.get(formItemIndex);
				
				// Items keyed "no_api_key" are neither checked nor sent.
				if (!data.paramApiKey.equals("no_api_key")) {
					// A required item fails if no value was recorded or it is empty.
					if (data.required.equals("1") &&
						(!values.containsKey(data.paramApiKey) ||
						values.get(data.paramApiKey).length() == 0)) {
						
						// For example, a required item whose stored value is "" stops the submit
						// and shows the requirement toast, and no request is made.
						isInputValid = false;
					} else if (values.containsKey(data.paramApiKey)) {
						// An optional item with no recorded value is left out of the request.
						params.add(new BasicNameValuePair(data.paramApiKey, values.get(data.paramApiKey)));
					}
				}
			}
		}
		
		if (isInputValid) {
			// The request is queued at HIGH priority with this activity as its callback, so the
			// reply arrives in onSuccess.
			loaders.add(getLoaderConfig().load(
				url, bundle, Priority.HIGH, this, false, params, false));
			
			showProgress(getResources().getString(StringIds.app_name), "Loading...");
		} else {
			runOnMainThread(new RequirementToast(this));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
	         Intent intent) {
		  super.onActivityResult(requestCode, resultCode, intent);
		  
		  // Any result without both index extras is passed only to super.
		  if (intent != null &&
				  intent.hasExtra("form_item_section") &&
				  intent.hasExtra("form_item_index")) {
			  // A missing index defaults to 0.
			  int tag = intent.getIntExtra("form_item_section", 0);
			  int index = intent.getIntExtra("form_item_index", 0);
			  
			  // The same index pair as the scan request picks the item again.
			  SignupFormItem formItem = sections.get(tag).getFormItems().get(index);
			  values.put(formItem.paramApiKey, intent.getStringExtra("scan_bar_code_type"));
			  // The scanner widget shows the value stored under the item's key.
			  UserPrefs.setStringPref(formItem.paramApiKey, intent.getStringExtra("scan_bar_code_type"));
			  
			  // The form is rebuilt so the scanner widget shows the new value.
			  initData();
		  }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set content layout
		setContentView(LayoutIds.almetra_form_custom);
		// The views and the click listener are set before super.onCreate and before initData,
		// which adds widgets to formContainer and fills submitButton.
		submitButton = (ImageView)findViewById(ViewIds.form_custom_submit_btn);
		submitButton.setOnClickListener(submitListener);
		formContainer = (LinearLayout)findViewById(ViewIds.linear_contain_widget);
		
		super.onCreate(savedInstanceState);
		
		// prepare the color
		if (getPageSettings().properties.myPageConfig.pageNormalThemeColor.trim().length() > 0) {
			// Each color is parsed only when it is configured; otherwise the field keeps its
			// default of 0.
			this.accentColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageNormalThemeColor);
		}
		
		if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor.trim().length() > 0) {
			this.highlightColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor);
		}
		
		if (getPageSettings().properties.myPageConfig.itemTextColor.trim().length() > 0) {
			this.textColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextColor);
		}
		
		// setup action buttons
		setupButtons();
		
		// initialize Data
		initData();
	}
}
