/*
 * Builds a signup form from page config, collects each field's value by API key through widget
 * callbacks, and posts them as a signup request. onCreate reads intent extras before
 * super.onCreate and may copy a stored Facebook profile into UserPrefs. It then parses theme
 * colors, and initData lays out one widget per config item. Widget listeners fill formValues, and
 * submitSignup (also reached through handleFormAction with SIGNUP) checks required items and sends
 * the request. onSuccess routes each response by an extras flag, either to handleSignupResponse or
 * to the config version check started from onActivityResult. fromSignupStack decides whether
 * leaving the page returns a result to the stack or navigates onward.
 */
package com.almetra.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdavel.stack_tab.TabActivityGroup;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.LoaderActivity;
import com.almetra.base.TopNavigationBase;
import com.almetra.config.ComponentConfig;
import com.almetra.config.SignupFormItem;
import com.almetra.gcm.GcmRegistration;
import com.almetra.menu3.MenuActivity;
import com.almetra.animatedmenu.AnimatedMenuActivity;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.tips.TipsActivity;
import com.almetra.widget.DateChangeListener;
import com.almetra.widget.DatePickerWidget;
import com.almetra.widget.DropdownWidget;
import com.almetra.widget.ScannerActionListener;
import com.almetra.widget.ScannerWidget;
import com.almetra.widget.SelectionListener;
import com.almetra.widget.TextChangeListener;
import com.almetra.widget.TextInputWidget;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import urls.UrlCreator;

public class SignupActivity extends TopNavigationBase implements DateChangeListener, SelectionListener, TextChangeListener, ScannerActionListener {
    /**
     * Page opened after a successful signup outside stack mode; static, so it is shared by all
     * instances, and it starts empty.
     */
    public static String postSignupPage = "";
    /**
     * Config items in form order. Widget positions index into this list, so callbacks depend on
     * the same order. initData sets it only while it is null and reuses it on rebuilds.
     */
    List<SignupFormItem> formItems;
    /**
     * Entered values keyed by each item's paramApiKey. Items sharing a key overwrite each other,
     * and submitSignup sends only keys present here.
     */
    HashMap<String, String> formValues = new HashMap<String, String>();
    ImageView logoImage;
    /**
     * Edit field of the text item keyed email, captured in initData; it stays null when the form
     * has no such item, and then nothing is saved on submit.
     */
    EditText emailInput;
    /**
     * Attached to signupButton in onCreate.
     */
    View.OnClickListener signupClickListener = new SignupClickListener(this);
    /**
     * Set in submitSignup from the UserPrefs value under email, not from the typed text.
     */
    String userEmail;
    /**
     * True when launched with is_signup_stack_page. Leaving the page then hands loginSucceeded
     * back through updateTopIntent instead of navigating, and no options menu is shown.
     */
    private boolean fromSignupStack;
    /**
     * Theme colors parsed in onCreate from config. Each stays 0 when its config string is blank,
     * and initData passes them to the widgets.
     */
    private int primaryTextColor;
    private int secondaryTextColor;
    private int accentColor;

    /**
     * Result of UserPrefs.saveLoginResponse for the latest signup response; in stack mode
     * onBackPressed reports it as is_login_result.
     */
    private boolean loginSucceeded;
    ImageView signupButton;
    LinearLayout formContainer;
    TextView titleText;


    /**
     * Reached with CANCEL from the right top-bar button.
     */
    private void handleFormAction(FormAction action) {
        if (action.equals(FormAction.SIGNUP)) {
            submitSignup();
        } else if (action.equals(FormAction.CANCEL)) {
            onBackPressed();
        }
    }

    // Converts MM/dd/yyyy to yyyy-MM-dd.
    private String formatBirthday(String string) {
        // Reads fixed positions, so the input must be at least 10 characters with two-digit parts.
        // For example, 03/15/1990 gives 1990, 03 and 15, and thus 1990-03-15; shorter input throws
        // StringIndexOutOfBoundsException.
        return String.format("%s-%s-%s", string.substring(6, 10), string.substring(0, 2), string.substring(3, 5));
    }

    private void handleSignupResponse(String response) {
        try {
            // The raw response is logged before parsing, so responses that fail to parse still
            // show in the log.
            Log.d("datalog", response);
            JSONObject responseData = new JSONObject(response);
            // error_msg is read first so it can be shown if saving reports failure.
            String errorMessage = Utilities.JsonUtils.optString("error_msg", responseData);
            // The raw text goes to saveLoginResponse, and its boolean alone decides success here.
            loginSucceeded = UserPrefs.saveLoginResponse(response);
            if (loginSucceeded) {
                registerDeviceAndNavigate();
            } else {
                runOnMainThread(new ErrorToastRunnable(this, errorMessage));
            }
        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "Signup fail please try again later", Toast.LENGTH_LONG).show();
        }
    }

    private void saveFacebookEmail(String response) {
        // Stored in the private CONFIG_FILE preferences; commit writes synchronously, before the
        // signup request is sent.
        SharedPreferences.Editor editor = getSharedPreferences("CONFIG_FILE", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("facebookemail", response);
        editor.commit();
    }

    private void registerDeviceAndNavigate() {
        Log.d("AldanoGCMRegister", "SignupActivity : new AldanoGCMRegister().startRegister()");
        // Push registration starts on each successful signup, before navigation.
        new GcmRegistration().register();
        // In stack mode onBackPressed returns the now-true login result to the stack; otherwise
        // postSignupPage opens with no extra intent.
        if (fromSignupStack) {
            onBackPressed();
        } else {
            startDetailPage(postSignupPage, (Intent) null);
        }
    }

    @Override
    protected void setupButtons() {
        // A non-blank title image takes priority over the title text; when both are blank, neither
        // is set.
        if (getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
            setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0) {
            setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }
        setRightImageFromKey(getPageSettings().properties.myPageConfig.skipBtnImageId);
        refreshTopBarBackground();
    }

    @Override
    public void onScannerClicked(int position, int section) {
        // The extras name the form item so the scan result can be written back; onActivityResult
        // looks for form_item_index and scan_bar_code_type in the returned intent.
        Intent zxingIntent = new Intent();
        zxingIntent.putExtra("form_item_section", section);
        zxingIntent.putExtra("form_item_index", position);
        zxingIntent.putExtra("scan_bar_code_type", true);
        forwardIntent(zxingIntent);
    }

    @Override
    public void onValueSelected(int position, String value, int sectionPosition) {
        // position must index formItems, and sectionPosition is ignored. A later value for the
        // same key replaces the earlier one.
        this.formValues.put(this.formItems.get(position).paramApiKey, value);
    }

    @Override
    public void onDateChanged(int position, Date value, int section) {
        // getMonth is zero-based, hence +1; with the zero padding, March and day 5 become 03 and
        // 05.
        this.formValues.put(this.formItems.get(position).paramApiKey, String.format("%04d-%02d-%02d", Integer.valueOf(value.getYear()), Integer.valueOf(value.getMonth() + 1), Integer.valueOf(value.getDate())));
    }

    @Override
    public void onSuccess(LoadRequest request, String data) {
        // Progress is dismissed for every response, whichever request it answers.
        dismissProgress();
        // Flags in the request extras tell the two requests apart; the signup flag is checked
        // first.
        if (request.extras.getBoolean("tag_signup", false)) {
            handleSignupResponse(data);
        } else if (request.extras.getBoolean("config_update_check", false)) {
            try {
                JSONObject responseData = new JSONObject(data);
                // An error_code of "0" means there is nothing to download. getString throws when
                // the key is absent, which lands in the catch below.
                if (responseData.getString("error_code").equals("0")) {
                    runOnUiThread(new ConfigUpToDateToast(this));
                } else if (responseData.get("results") != null) {
                    // Restarts the app with a forced config download, passing the device fields,
                    // then finishes this page.
                    Intent downloadIntent = new Intent();
                    downloadIntent.putExtra("loader_force_config_download", true);
                    downloadIntent.putExtra("force_reload_config_api_key_pro", AldanoApp.deviceModel);
                    downloadIntent.putExtra("force_reload_config_api_qr_key_pro", AldanoApp.deviceLocale);
                    AldanoApp.restartApp(downloadIntent, getBaseContext());
                    finish();
                }
            } catch (Exception e) {
                Log.e("MainTabActivity update config", e.getMessage());
            }
        }
    }

    @Override
    public void onTextChanged(String value, int position, int section) {
        // Keyed like onValueSelected. Cleared text is stored as an empty string, which counts as
        // missing for required items.
        this.formValues.put(this.formItems.get(position).paramApiKey, value);
    }

    @Override
    protected void initData() {
        // The same display options are passed to both image loads below.
        com.b.a.b.d_2 options = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer()).c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).b(true).a(Bitmap.Config.RGB_565).c();
        // Both image URLs are resolved from config resource ids.
        String logoUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.pageLogoImageId);
        this.imageLoader.a(logoUrl, this.logoImage, options);
        String signupImageUrl = AldanoApp.getResourceUrl(getPageSettings().properties.myPageConfig.signupBtnImageId);
        this.imageLoader.a(signupImageUrl, this.signupButton, options);
        this.titleText.setText(getPageSettings().properties.myPageConfig.pageTitleName);
        // Clearing first lets initData run again, as it does after a scan result, without
        // duplicating widgets. The logo goes back in first and the signup button last.
        this.formContainer.removeAllViews();
        this.formContainer.addView(this.logoImage);
        // Items are taken from config only once, so rebuilds keep the same list and widget
        // positions stay valid.
        if (this.formItems == null) {
            this.formItems = getPageSettings().properties.myPageConfig.signupParameters;
        }
        for (int i = 0; i < this.formItems.size(); i++) {
            SignupFormItem formItem = this.formItems.get(i);
            // The first item gets the top background, the last the bottom, the rest the middle.
            // With 3 items this gives top, mid, bot; a single item gets top.
            String formStyle = i == 0 ? getPageSettings().properties.myPageConfig.topBgInputFormImageId : i == this.formItems.size() - 1 ? getPageSettings().properties.myPageConfig.botBgInputFormImageId : getPageSettings().properties.myPageConfig.midBgInputFormImageId;
            // Types match case-insensitively. An unknown type gets no widget, but its item still
            // takes part in submitSignup's required check.
            if (formItem.inputType.equalsIgnoreCase("text")) {
                TextInputWidget textWidget = new TextInputWidget(getActivityContext(), null, formItem);
                textWidget.listener = this;
                textWidget.textColorAlt = i;
                Intent textPropertyIntent = new Intent();
                textPropertyIntent.putExtra("text_property_text", formItem.paramDisplayName);
                textPropertyIntent.putExtra("text_property_hint", formItem.placeHolderDisplay);
                textPropertyIntent.putExtra("text_bg_alpha", "204");
                textWidget.applyProperties(formStyle, getActivityContext(), this.primaryTextColor, this.secondaryTextColor, this.accentColor, textPropertyIntent, false);
                this.formContainer.addView(textWidget);
                // Only a text item keyed email supplies the field saved on submit.
                if (formItem.paramApiKey.equals("email")) {
                    this.emailInput = (EditText) textWidget.findViewById(ViewIds.edit_text_view);
                }
            } else if (formItem.inputType.equalsIgnoreCase("secret")) {
                TextInputWidget secretWidget = new TextInputWidget(getActivityContext(), null, formItem);
                secretWidget.listener = this;
                secretWidget.textColorAlt = i;
                Intent secretPropertyIntent = new Intent();
                secretPropertyIntent.putExtra("text_property_text", formItem.paramDisplayName);
                secretPropertyIntent.putExtra("text_property_hint", formItem.placeHolderDisplay);
                // Set up like the text item except for this extra.
                secretPropertyIntent.putExtra("text_is_email", true);
                secretPropertyIntent.putExtra("text_bg_alpha", "204");
                secretWidget.applyProperties(formStyle, getActivityContext(), this.primaryTextColor, this.secondaryTextColor, this.accentColor, secretPropertyIntent, false);
                this.formContainer.addView(secretWidget);
            } else if (formItem.inputType.equalsIgnoreCase("dropdown")) {
                DropdownWidget dropdownWidget = new DropdownWidget(getActivityContext(), null);
                dropdownWidget.listener = this;
                // Dropdown, date and scanner widgets hold their index here; their callbacks pass
                // it back as position.
                dropdownWidget.position = i;
                dropdownWidget.formData = formItem;
                Intent dropdownPropertyIntent = new Intent();
                dropdownPropertyIntent.putExtra("text_property_text", formItem.paramDisplayName);
                dropdownPropertyIntent.putExtra("text_bg_alpha", "204");
                dropdownWidget.applyProperties(formStyle, getActivityContext(), this.secondaryTextColor, this.secondaryTextColor, dropdownPropertyIntent, false);
                this.formContainer.addView(dropdownWidget);
            } else if (formItem.inputType.equalsIgnoreCase("date")) {
                DatePickerWidget dateWidget = new DatePickerWidget(getActivityContext(), null);
                dateWidget.listener = this;
                dateWidget.position = i;
                dateWidget.formData = formItem;
                Intent dateModel = new Intent();
                dateModel.putExtra("text_property_text", formItem.paramDisplayName);
                dateModel.putExtra("text_bg_alpha", "204");
                dateWidget.applyProperties(formStyle, this.secondaryTextColor, this.secondaryTextColor, dateModel, false);
                this.formContainer.addView(dateWidget);
            } else if (formItem.inputType.equalsIgnoreCase("scanner")) {
                ScannerWidget scannerWidget = new ScannerWidget(getActivityContext(), null);
                scannerWidget.listener = this;
                scannerWidget.position = i;
                scannerWidget.formData = formItem;
                Intent scannerModel = new Intent();
                scannerModel.putExtra("text_property_text", formItem.paramDisplayName);
                scannerModel.putExtra("text_bg_alpha", "204");
                scannerWidget.applyProperties(formStyle, this.secondaryTextColor, this.secondaryTextColor, scannerModel, false);
                this.formContainer.addView(scannerWidget);
            }
        }
        // The signup button goes after all the fields.
        this.formContainer.addView(this.signupButton);
    }

    @Override
    public void requestConfigReload() {
    }

    @Override
    public void onRightButtonClick() {
        // The right top-bar button acts as cancel, which is back navigation.
        handleFormAction(FormAction.CANCEL);
    }

    public void submitSignup() {
        String url = UrlCreator.buildSignupUrl();
        Bundle extras = new Bundle();
        // This flag routes the response to handleSignupResponse in onSuccess.
        extras.putBoolean("tag_signup", true);
        List<NameValuePair> params = new Stack<>();
        // The device model is always the first parameter, under key.
        params.add(new BasicNameValuePair("key", AldanoApp.deviceModel));
        boolean allRequiredPresent = true;
        for (int i = 0; i < this.formItems.size(); i++) {
            SignupFormItem formItem = this.formItems.get(i);
            // Items marked no_api_key are never sent or checked.
            if (!formItem.paramApiKey.equals("no_api_key")) {
                if (formItem.paramApiKey.equals("email")) {
                    this.userEmail = UserPrefs.getPreference(formItem.paramApiKey);
                }
                // A required item fails when it was never filled in or was left empty.
                if (formItem.required.equals("1") && (!this.formValues.containsKey(formItem.paramApiKey) || this.formValues.get(formItem.paramApiKey).length() == 0)) {
                    // Stops at the first missing required item, so no request is sent and the
                    // incomplete toast shows. For example, an empty required email blocks
                    // submission even if every later item is filled.
                    allRequiredPresent = false;
                    break;
                } else if (this.formValues.containsKey(formItem.paramApiKey)) {
                    params.add(new BasicNameValuePair(formItem.paramApiKey, this.formValues.get(formItem.paramApiKey)));
                }
            }
        }
        if (allRequiredPresent) {
            // The email text, when the form has one, is saved before the request, whatever its
            // outcome.
            if (this.emailInput != null) {
                saveFacebookEmail(this.emailInput.getText().toString());
            }
            // The request is kept in loaders, and the progress dialog stays up until onSuccess
            // dismisses it.
            LoadRequest req = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, params, false);
            this.loaders.add(req);
            showProgress(getResources().getString(StringIds.app_name), "Loading...");
            return;
        }
        runOnMainThread(new IncompleteFormToast(this));
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 208 or request code 105 closes this page. On first launch it first pauses
        // 300 ms on this thread, then relaunches the app's launcher activity with CLEAR_TOP.
        if (resultCode == 208 || requestCode == 105) {
            if (AldanoApp.isFirstLaunch) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else if (resultCode == 201) {
            Intent intent2 = new Intent();
            intent2.putExtra("log_out_to_app_list", true);
            AldanoApp.restartApp(intent2, getBaseContext());
            finish();
        } else if (resultCode == 205) {
            showProgress(getResources().getString(StringIds.app_name), "Checking version...");
            String url = UrlCreator.buildVersionConfigUrl();
            Bundle extras = new Bundle();
            extras.putBoolean("config_update_check", true);
            AldanoApp.analyticsTracker.load(url, extras, Priority.HIGH, this, false, null, false);
        } else if (resultCode == 204) {
            Intent tipsIntent = new Intent();
            tipsIntent.setClass(this, TipsActivity.class);
            startActivityForResult(tipsIntent, 104);
        } else if (resultCode == 203) {
            Intent menuIntent = new Intent();
            menuIntent.setClass(this, AnimatedMenuActivity.class);
            menuIntent.putExtra("menu_animation", true);
            startActivityForResult(menuIntent, 203);
        } else if (data != null && data.getExtras().containsKey("form_item_index") && data.getExtras().containsKey("scan_bar_code_type")) {
            // The index defaults to 0 when absent, and the value is read as a string.
            this.formValues.put(this.formItems.get(data.getIntExtra("form_item_index", 0)).paramApiKey, data.getStringExtra("scan_bar_code_type"));
            // The scanner widget shows the value stored under the item's key.
            UserPrefs.setStringPref(this.formItems.get(data.getIntExtra("form_item_index", 0)).paramApiKey, data.getStringExtra("scan_bar_code_type"));
            // Rebuilds the whole form so the scanner widget shows the new value.
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // In stack mode the result goes to the stack and the method returns without calling super,
        // so this page does not finish here.
        if (fromSignupStack) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("is_login_result", loginSucceeded);
            updateTopIntent(resultIntent);
            return;
        }
        // Outside first launch, back finishes the page and reopens LoaderActivity.
        if (!AldanoApp.isFirstLaunch) {
            super.onBackPressed();
            finish();
            Intent loaderIntent = new Intent(this, LoaderActivity.class);
            startActivity(loaderIntent);
            return;
        }
        super.onBackPressed();
        new Intent();
        // On first launch the config's login page becomes the current page settings. Its root page
        // opens as LoginActivity2 only when that page's component is login_page; otherwise only
        // super's handling happens.
        ComponentConfig loginCf = AldanoApp.getPageComponent(AldanoApp.getConfigString("login_page_guid"));
        AldanoApp.setPageSettings(loginCf.properties.myPageConfig);
        ComponentConfig parentCf = AldanoApp.getPageComponent(loginCf.properties.myPageConfig.rootPageId);
        if (parentCf.componentId.equals("login_page")) {
            Intent parentIntent = new Intent(this, LoginActivity2.class);
            parentIntent.putExtra("page_id", parentCf.pageId);
            startActivity(parentIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up right after setContentView, since the listener and initData need
        // them.
        setContentView(LayoutIds.almetra_singup_component_layout);
        logoImage = (ImageView) findViewById(ViewIds.signup_logo);
        signupButton = (ImageView) findViewById(ViewIds.signup_signup_button);
        titleText = (TextView) findViewById(ViewIds.signup_text_title);
        formContainer = (LinearLayout) findViewById(ViewIds.linear_contain_widget);
        signupButton.setOnClickListener(signupClickListener);
        // Extras are read before super.onCreate, so fromSignupStack is already set when the base
        // class initializes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromSignupStack = extras.getBoolean("is_signup_stack_page", false);
            if (extras.getBoolean("facebook_signup", false)) {
                try {
                    // Copies each field of the stored Facebook profile JSON into UserPrefs. A JSON
                    // error ends the copy quietly and keeps the keys already stored.
                    JSONObject facebookJson = new JSONObject(UserPrefs.getFacebookMeJson());
                    Iterator<String> it = facebookJson.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = facebookJson.getString(key);
                        // A saved birthday replaces Facebook's value; one in MM/dd/yyyy is converted.
                        // The password key is never copied.
                        if (key.equalsIgnoreCase("birthday") && !UserPrefs.getPreference("birthday").equalsIgnoreCase("")) {
                            String savedBirthday = UserPrefs.getPreference("birthday");
                            // For example, a saved 03/15/1990 becomes 1990-03-15, while a saved
                            // 1990-03-15 stays as it is.
                            value = savedBirthday.contains("/") ? formatBirthday(savedBirthday) : savedBirthday;
                        }
                        if (!key.equalsIgnoreCase("password")) {
                            UserPrefs.setStringPref(key, value);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        super.onCreate(savedInstanceState);
        setupButtons();
        // Each color is parsed only when its config string is non-blank.
        if (getPageSettings().properties.myPageConfig.pageNormalThemeColor.trim().length() > 0) {
            this.primaryTextColor = Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageNormalThemeColor);
        }
        if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor.trim().length() > 0) {
            this.secondaryTextColor = Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor);
        }
        if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor2.trim().length() > 0) {
            this.accentColor = Utilities.ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor2);
        }
        // The form is built last, because the widgets take the parsed colors.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Stack mode shows no menu.
        if (fromSignupStack) {
            return false;
        }
        // On first launch the menu opens MenuActivity for result 103 and no options menu is shown.
        // It passes the current stack page's componentId when that page is a BasePageActivity.
        if (AldanoApp.isFirstLaunch) {
            Intent intentUniqueCode = new Intent();
            intentUniqueCode.setClass(this, MenuActivity.class);
            intentUniqueCode.putExtra("menu_m_in_pro", true);
            if (TabActivityGroup.getCurrentStackActivity() != null && TabActivityGroup.getCurrentStackActivity() instanceof BasePageActivity) {
                intentUniqueCode.putExtra("page_id", ((BasePageActivity) TabActivityGroup.getCurrentStackActivity()).getPageSettings().componentId);
            }
            startActivityForResult(intentUniqueCode, 103);
            return false;
        }
        inflater.inflate(LayoutResources.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout finishes the page, waits 300 ms, and relaunches the app's launcher activity with
        // CLEAR_TOP.
        if (item.getItemId() == ViewIds.menu_logout) {
            finish();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Every item is reported as handled, including ones other than logout.
        return true;
    }
}
