/*
 * Builds a form page from configuration and submits it. onCreate looks up the views, then
 * setupButtons fills the title bar and initData creates one widget per item. The items list and
 * the values map are shared by every callback: a widget reports by field id, the id is an index
 * into items, and the value is stored under that item's param_api_key. submitForm reads only from
 * values, and onSuccess uses the tags put in the request extras to tell a sign-up answer from a
 * form answer.
 */
package com.almetra.widgetfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import Utilities.JsonUtils;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.DropdownSpec;
import com.almetra.config.PageConfig;
import com.almetra.config.SignupFormItem;
import com.almetra.config.SignupSection;
import com.almetra.gcm.GcmRegistration;
import com.almetra.login.LoginResultRunnable;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

import urls.UrlCreator;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The fragment forms: sign-up, contact, booking and shipping pages. The form is built from the
 * page's form sections with the widget fragments of this package; their values arrive through the
 * listeners, keyed by each item's param_api_key. Submit checks the required items, then signs up
 * (and logs in), posts the form, or hands the shipping address on to the order summary.
 */
public class FormCustomFragmentActivity extends TopNavigationBase implements
		DatePickerWidgetFragment.DatePickerFragmentListener,
		DropdownWidgetFragment.DropdownFragmentListener,
		NormalTextWidgetFragment.NormalTextFragmentListener,
		TextAreaWidgetFragment.TextAreaFragmentListener,
		LinkPageWidgetFragment.LinkPageFragmentListener,
		LogOutButtonWidgetFragment.LogoutButtonFragmentListener,
		SubmitButtonWidgetFragment.SubmitButtonListener,
		ScannerWidgetFragment.ScannerFragmentListener,
		OneSelectWidgetFragment.OneSelectFragmentListener {

	/**
	 * Found in onCreate before initData runs, because initData loads its image and may hide it.
	 */
	ImageView submitButton = null;
	LinearLayout formContainer = null;
	/**
	 * Every form item in display order; a widget's field id is its index here.
	 */
	List<SignupFormItem> items = new Stack<SignupFormItem>();
	/**
	 * Latest value per param_api_key. A field the user never touched has no entry, which
	 * isFormComplete treats as missing, and items that share a key overwrite each other's value.
	 */
	HashMap<String, String> values = new HashMap<String, String>();
	/**
	 * The scanner fields by field id, to show a scanned text.
	 */
	HashMap<Integer, ScannerWidgetFragment> scanners = new HashMap<Integer, ScannerWidgetFragment>();
	/**
	 * After a successful sign-up this picks between handing a login result back and opening the
	 * next page.
	 */
	boolean fromSignupStack = false;

	PageConfig getForm() {
		return getPageSettings().properties.myPageConfig;
	}

	/**
	 * The page's sections; a sign-up page without sections has its sign-up parameters as one.
	 */
	List<SignupSection> getSections() {
		// A configured list with entries is returned as is. Only when it is null or empty and
		// signupParameters exist is a one-section list built, and with neither the result is null.
		List<SignupSection> sections = getForm().formSectionList;
		if ((sections == null || sections.size() == 0) && getForm().signupParameters != null) {
			SignupSection section = new SignupSection();
			section.formItems = getForm().signupParameters;
			sections = new Stack<SignupSection>();
			sections.add(section);
		}
		return sections;
	}

	/**
	 * Picks the widget fragment for an item's type; an unknown type gets none.
	 */
	Fragment createWidget(SignupFormItem item, int fieldId, boolean margin, String background) {
		// Carries the label, the hint and the background key that every widget type reads.
		Intent data = new Intent();
		data.putExtra("text_property_text", item.paramDisplayName);
		data.putExtra("text_property_hint", item.placeHolderDisplay);
		data.putExtra("edittext_bg_image", background);
		// The Facebook sign-up extras are absent on other forms; the widgets log them, which takes no null.
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		String type = item.inputType;
		// inputType is tested first, but an item styled textarea becomes a text area whatever its
		// type. Both fields are dereferenced, so neither may be null.
		if (type.equals("textarea") || item.style.equals("textarea")) {
			TextAreaWidgetFragment widget = new TextAreaWidgetFragment(data, margin, item, themeIntent);
			widget.fieldId = fieldId;
			return widget;
		} else if (type.equals("text") || type.equals("secret") || type.equals("password") || type.equals("re-password")
				|| type.equals("email") || type.equals("username")) {
			NormalTextWidgetFragment widget = new NormalTextWidgetFragment(data, margin, item, themeIntent,
					extras.getString("facebook_signup_email", ""), extras.getString("facebook_signup_name", ""),
					extras.getString("facebook_signup_gender", ""));
			widget.inputId = fieldId;
			widget.inputIndex = fieldId;
			return widget;
		} else if (type.equals("date")) {
			DatePickerWidgetFragment widget = new DatePickerWidgetFragment(data, margin, item, themeIntent,
					extras.getString("facebook_signup_birthday", ""));
			widget.fieldId = fieldId;
			widget.properties = item;
			return widget;
		} else if (type.equals("dropdown")) {
			DropdownWidgetFragment widget = new DropdownWidgetFragment(data, margin, item, themeIntent,
					extras.getString("facebook_signup_gender", ""));
			widget.fieldId = fieldId;
			widget.properties = item;
			return widget;
		} else if (type.equals("one_select")) {
			OneSelectWidgetFragment widget = new OneSelectWidgetFragment();
			DropdownSpec spec = new DropdownSpec();
			spec.displayList = item.ddDisplayList;
			spec.valueList = item.ddValueList;
			spec.imageId = item.ddImgId;
			widget.data = spec;
			widget.imageKey = background;
			widget.fieldId = fieldId;
			return widget;
		} else if (type.equals("switch")) {
			SwitchWidgetFragment widget = new SwitchWidgetFragment();
			widget.data = item;
			widget.key = background;
			widget.intent = data;
			widget.marginEnabled = margin;
			return widget;
		} else if (type.equals("link_page")) {
			LinkPageWidgetFragment widget = new LinkPageWidgetFragment();
			widget.extras = data;
			widget.linkPosition = fieldId;
			widget.linkUrl = background;
			widget.addMargin = margin;
			widget.widgetData = item;
			return widget;
		} else if (type.equals("scanner")) {
			ScannerWidgetFragment widget = new ScannerWidgetFragment();
			widget.data = item;
			widget.key = background;
			widget.fieldId = fieldId;
			widget.intent = data;
			widget.marginEnabled = margin;
			// Registered so onActivityResult can refresh this field once a scan comes back.
			scanners.put(fieldId, widget);
			return widget;
		} else if (type.equals("submit_button")) {
			SubmitButtonWidgetFragment widget = new SubmitButtonWidgetFragment();
			widget.data = item;
			widget.key = background;
			widget.intent = data;
			widget.marginEnabled = margin;
			return widget;
		} else if (type.equals("logout_button")) {
			LogOutButtonWidgetFragment widget = new LogOutButtonWidgetFragment();
			widget.extras = data;
			widget.linkUrl = background;
			widget.addMargin = margin;
			widget.widgetData = item;
			return widget;
		}
		// For an unknown type no widget is created, but initData still records the item, so the
		// ids of later fields stay aligned.
		return null;
	}

	@Override
	protected void initData() {
		// The submit image comes from the config, else the bundled one; "1" hides it.
		if (getForm().submitBtnImageId.length() > 0) {
			imageLoader.a(AldanoApp.getResourceUrl(getForm().submitBtnImageId), submitButton, imageOptions);
		} else {
			submitButton.setImageResource(DrawableRes.bt_buycard);
		}
		if (getForm().submitBtnHidden.equals("1")) {
			submitButton.setVisibility(View.GONE);
		}

		// A single transaction adds every widget to the container in item order and is committed
		// once, after all sections.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (SignupSection section : getSections()) {
			List<SignupFormItem> sectionItems = section.getFormItems();
			for (int i = 0; i < sectionItems.size(); i++) {
				SignupFormItem item = sectionItems.get(i);
				// The first item gets the top image, the last the bottom one and the rest the
				// middle one. A three-item section gives top, mid, bot, and a one-item section
				// gets top because i == 0 is tested first.
				String background = i == 0 ? getForm().topBgInputFormImageId
						: i == sectionItems.size() - 1 ? getForm().botBgInputFormImageId : getForm().midBgInputFormImageId;
				// The field id is items.size() before the add, which is exactly the index the item
				// receives next. Ids run on across sections, so sections of 2 and 3 items give ids
				// 0–1 and 2–4. The margin flag is set only for each section's first item.
				Fragment widget = createWidget(item, items.size(), i == 0, background);
				// Added even when no widget exists, to keep the index-to-id mapping intact.
				items.add(item);
				if (widget != null) {
					transaction.add(ViewIds.linear_contain_widget, widget);
				}
			}
		}
		transaction.commit();
	}

	/**
	 * A required item without a value, or with an empty one, stops the submit.
	 */
	boolean isFormComplete() {
		for (SignupFormItem item : items) {
			// Only required equal to "1" counts, items keyed no_api_key are exempt, and a value of
			// only spaces counts as empty.
			if (item.required.equals("1") && !item.paramApiKey.equals("no_api_key")
					&& (!values.containsKey(item.paramApiKey) || values.get(item.paramApiKey).trim().length() == 0)) {
				return false;
			}
		}
		return true;
	}

	List<NameValuePair> collectParams() {
		// The key parameter comes first, then one pair per item that has a stored value.
		List<NameValuePair> params = new Stack<NameValuePair>();
		params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
		for (SignupFormItem item : items) {
			if (!item.paramApiKey.equals("no_api_key") && values.containsKey(item.paramApiKey)) {
				params.add(new BasicNameValuePair(item.paramApiKey, values.get(item.paramApiKey)));
			}
		}
		return params;
	}

	public void submitForm() {
		if (!isFormComplete()) {
			showMessage("Requirement is incomplete.");
			return;
		}
		String componentId = getPageSettings().componentId;
		if (componentId.equals("shipping_page")) {
			StringBuilder address = new StringBuilder();
			for (SignupFormItem item : items) {
				// Empty values are skipped and the rest are joined in item order, so values "A",
				// "", "C" give "A, C".
				if (values.containsKey(item.paramApiKey) && values.get(item.paramApiKey).length() > 0) {
					address.append(address.length() > 0 ? ", " : "").append(values.get(item.paramApiKey));
				}
			}
			Intent intent = new Intent();
			// The check-out data that came in with this page is passed through unchanged to the
			// order summary.
			intent.putExtra("check_out_str_data", getIntent().getStringExtra("check_out_str_data"));
			intent.putExtra("check_out_address", URLEncoder.encode(address.toString()));
			startDetailPage(getForm().orderSummaryComponentId, intent);
			return;
		}
		Bundle extras = new Bundle();
		List<NameValuePair> params = collectParams();
		String url;
		// A sign-up posts only the field values. Any other form also sends the user's secret code
		// and the layout id. The boolean tag lets onSuccess tell the two answers apart.
		if (componentId.equals("signup_page")) {
			url = UrlCreator.buildSignupUrl();
			extras.putBoolean("tag_signup", true);
		} else {
			url = UrlCreator.buildFormReceivedUrl();
			params.add(new BasicNameValuePair("code", UserPrefs.getUserSecretCode()));
			params.add(new BasicNameValuePair("applayout_id", getPageSettings().applayoutId));
			extras.putBoolean("tag_form_received", true);
		}
		showProgress(getResources().getString(StringIds.app_name), "Loading...");
		// The progress popup stays up until onSuccess or onError dismisses it.
		loaders.add(getLoaderConfig().load(url, extras, Priority.HIGH, this, false, params, false));
	}

	@Override
	public void onSuccess(LoadRequest request, String result) {
		super.onSuccess(request, result);
		dismissProgress();
		try {
			JSONObject json = new JSONObject(result);
			String message = JsonUtils.optString("error_msg", json);
			// Any error_code other than "0" shows the server's message and stops there. Any
			// exception, such as a body that is not JSON, shows the connection-problem text
			// instead.
			if (!JsonUtils.optString("error_code", json).equals("0")) {
				showMessage(message);
			} else if (request.extras.getBoolean("tag_signup", false)) {
				// Sign-up logs the user in.
				UserPrefs.saveLoginResponse(result);
				new GcmRegistration().register();
				showMessage(message);
				// A sign-up opened from the sign-up stack returns a login result. Otherwise the
				// page named by onNextComponentId opens.
				if (fromSignupStack) {
					runOnMainThread(new LoginResultRunnable(this, true));
				} else {
					startDetailPage(getForm().onNextComponentId, null);
				}
			} else {
				showMessage(message);
				// A successful form post leaves the page on the main thread.
				runOnMainThread(new FormDoneRunnable(this));
			}
		} catch (Exception e) {
			showMessage(getResources().getString(StringIds.internet_connection_problem));
		}
	}

	@Override
	public void onError(LoadRequest request, Exception e) {
		// The progress popup is dismissed before the base class handles the error.
		dismissProgress();
		super.onError(request, e);
	}

	@Override
	public void onDateSelected(int fieldId, Date dateTimeValue) {
		// Stored as a four-digit year, then two-digit month and day, joined by dashes. Like the
		// other callbacks, an id outside items throws IndexOutOfBoundsException.
		values.put(items.get(fieldId).paramApiKey, new SimpleDateFormat("yyyy-MM-dd").format(dateTimeValue));
	}

	@Override
	public void onValueSelected(int fieldId, String value) {
		values.put(items.get(fieldId).paramApiKey, value);
	}

	@Override
	public void onTextUpdated(String currentValue, int id) {
		values.put(items.get(id).paramApiKey, currentValue);
	}

	@Override
	public void onTextEntered(String text, int fieldId) {
		values.put(items.get(fieldId).paramApiKey, text);
	}

	@Override
	public void onOptionSelected(int fieldId, String value, int extraCode) {
		values.put(items.get(fieldId).paramApiKey, value);
	}

	@Override
	public void onLinkClick(int linkPosition, int linkIndex) {
		// The link position is the field id, so the item's pageGuid selects the page to open.
		startDetailPage(items.get(linkPosition).pageGuid, null);
	}

	@Override
	public void onLogout() {
		// The stored session is cleared before the page is left.
		UserPrefs.clearUserSession();
		handleBackNoManage();
	}

	@Override
	public void onSubmit() {
		submitForm();
	}

	/**
	 * The scanner returns the scanned text with the field index (form_item_index).
	 */
	@Override
	public void onScanRequested(int fieldId, int extraCode) {
		Intent intent = new Intent();
		// The index comes back with the result so onActivityResult can find the field. In the
		// result, the scan_bar_code_type key carries the scanned text as a String.
		intent.putExtra("form_item_index", fieldId);
		intent.putExtra("scan_bar_code_type", true);
		forwardIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is taken only when it holds the field index and a string under
		// scan_bar_code_type.
		if (data != null && data.hasExtra("form_item_index") && data.getStringExtra("scan_bar_code_type") != null) {
			int fieldId = data.getIntExtra("form_item_index", 0);
			values.put(items.get(fieldId).paramApiKey, data.getStringExtra("scan_bar_code_type"));
			// The scanner field shows the value stored under its key.
			UserPrefs.setStringPref(items.get(fieldId).paramApiKey, data.getStringExtra("scan_bar_code_type"));
			// Only fields registered by createWidget as scanners are refreshed.
			if (scanners.containsKey(fieldId)) {
				scanners.get(fieldId).updateText();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		// A title image key wins over the title text. When both are blank, nothing is set.
		if (getForm().pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getForm().pageTitleImageId);
		} else if (getForm().pageTitleName.trim().length() > 0) {
			setTitle(getForm().pageTitleName);
		}
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_form_custom_fragment);
		// Either the extra or being hosted inside a parent activity marks the page as part of the
		// sign-up stack. The flag is set before super.onCreate.
		fromSignupStack = getIntent().getBooleanExtra("is_signup_stack_page", false) || getParent() != null;
		super.onCreate(savedInstanceState);
		// The views must be found before setupButtons and initData, which use submitButton.
		submitButton = (ImageView) findViewById(ViewIds.form_custom_submit_btn);
		submitButton.setOnClickListener(new FormSubmitClickListener(this));
		formContainer = (LinearLayout) findViewById(ViewIds.linear_contain_widget);
		setupButtons();
		initData();
	}
}
