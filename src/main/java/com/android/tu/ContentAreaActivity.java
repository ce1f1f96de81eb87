/*
 * Displays one item of content passed in through intent extras: title, subtitle, a localized
 * content title and body, an optional faculty header, an optional calendar date header and an
 * image. onCreate binds the views in requestConfigReload, builds the image display options, then
 * reads the extras and binds them in updateViews; if either of those steps throws, it falls back
 * to loadContent. When a profile code exists, a status request is sent, and onSuccess routes that
 * reply, or the reply to a sendToWallet request, by a boolean tag in the request extras to
 * runnables posted on the main thread. refreshContent picks the English or Thai text from
 * AppSettings.language and posts the HTML load task.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.tu.account.ProfileConfig;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.LockableScrollView;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentAreaActivity extends BaseStackActivity {

    TextViewPlus myOrganizerButton, shareButton;
    String displayTitle, displayContentTitle, displayLink;
    RelativeLayout contentLayout;
    private LockableScrollView scrollView;
    WebView contentWebView;
    private RelativeLayout headerLayout;
    private FrameLayout contentHeader, calendarHeader;
    private ImageView headerImage, contentImage;
    private TextViewPlus titleView, subtitleView, contentTitleView, headerTitle, headerDescription, dateDayView, dateMonthView, dateYearView, paragraphView;
    private String contentId, contentTitleThai, contentTitleEnglish, title, subtitle, imageUrl, contentThai, contentEnglish,
            tuWebLink, headerTitleThai, headerTitleEnglish, headerDescriptionThai, headerDescriptionEnglish,
            startDate, endDate, monthDate, yearDate, paragraph, facultyCheck;
    private boolean fromOrganizer, showCalendar;
    /**
     * Assigned in onCreate after requestConfigReload and passed with each image load in
     * loadHeaderImage, so that method must not run before onCreate assigns it.
     */
    protected com.b.a.b.d_2 imageLoader2;
    String contentText;
    com.facebook.share.b.a_2 facebookShareDialog;
    com.facebook.h_2 facebookCallbackManager;
    /**
     * Key of the boolean extra that marks a status request; onSuccess checks it to read the first
     * object of the results array.
     */
    private final String statusTag = "STATUSTAG";
    /**
     * Key of the boolean extra that marks a send request from sendToWallet; onSuccess checks it
     * before statusTag, so a request carrying both is handled as a send.
     */
    private final String sendTag = "SENDTAG";
    private final String activityTag = "CONTENTAREAACTIVITY";
    /**
     * One listener instance, created with the activity, is attached in requestConfigReload to both
     * buttons and the content layout.
     */
    View.OnClickListener clickListener = new ContentAreaClickListener(this);

    /* Loads the content image unless the URL is one of the default image URLs */
    private void loadHeaderImage() {

        // A null or empty URL hides the image. A URL equal to either default image string, in its
        // http or https form, is hidden as well. Any other URL is loaded into contentImage with
        // the options in imageLoader2.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!imageUrl.equals(getResources().getString(R.string.default_image_url_http)) && !imageUrl.equals(getResources().getString(R.string.default_image_url_https)))
                imageLoader.a(imageUrl, contentImage, imageLoader2);
            else
                // Hide Content Image
                contentImage.setVisibility(View.GONE);
        } else {
            // Hide Content Image
            contentImage.setVisibility(View.GONE);
        }
    }

    /* Function to bind the title and subtitle */
    private void bindTitles() {
        // Bind the title and subtitle
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);

        // The subtitle is set whenever it is non-empty, whether or not a title exists; an empty
        // subtitle removes its view from the layout with GONE.
        if (!TextUtils.isEmpty(subtitle)) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                subtitleView.setText(subtitle);
            } else
                subtitleView.setText(subtitle);

        } else
            subtitleView.setVisibility(View.GONE);
    }

    /* Function to bind the Content Title */
    private void bindContentTitle() {
        if (!TextUtils.isEmpty(contentEnglish))
            contentTitleView.setText(contentTitleEnglish);
        else if (!TextUtils.isEmpty(contentThai))
            contentTitleView.setText(contentTitleThai);
        else
            contentTitleView.setVisibility(View.GONE);
    }

    /* Function to bind the Header */
    private void bindHeader() {

        if (!TextUtils.isEmpty(headerTitleEnglish)) {
            headerTitle.setText(headerDescriptionEnglish);
            headerDescription.setText(headerTitleEnglish);
            headerLayout.setVisibility(View.VISIBLE);
            // facultyCheck must be non-null whenever a header title is present, because
            // setFacultyImage calls equals on it.
            setFacultyImage(facultyCheck);

        } else {
            headerLayout.setVisibility(View.GONE);
        }

        // The English block runs first and the Thai block second, so when headerTitleThai is
        // non-empty its texts and visibility are what remain; when it is empty the layout ends up
        // hidden.
        if (!TextUtils.isEmpty(headerTitleThai)) {
            headerTitle.setText(headerDescriptionThai);
            headerDescription.setText(headerTitleThai);
            headerLayout.setVisibility(View.VISIBLE);
            setFacultyImage(facultyCheck);

        } else {
            headerLayout.setVisibility(View.GONE);
        }

    }

    /* Function to bind the content of the calendar header */
    private void bindCalendar() {
        // Hide the content header
        contentHeader.setVisibility(View.INVISIBLE);
        // Show the calendar header
        calendarHeader.setVisibility(View.VISIBLE);

        // The day range needs both dates: startDate "3" and endDate "5" show "3-5", while a
        // missing or empty end date hides the view.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            dateDayView.setText(startDate + "-" + endDate);
            dateDayView.setVisibility(View.VISIBLE);
        } else
            dateDayView.setVisibility(View.GONE);

        // Month, year and paragraph each follow the same rule on their own: the text is set and
        // shown when non-empty, otherwise the view is removed from the layout with GONE.
        if (!TextUtils.isEmpty(monthDate)) {
            dateMonthView.setText(monthDate);
            dateMonthView.setVisibility(View.VISIBLE);
        } else
            dateMonthView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(yearDate)) {
            dateYearView.setText(yearDate);
            dateYearView.setVisibility(View.VISIBLE);
        } else
            dateYearView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(paragraph)) {
            paragraphView.setText(paragraph);
            paragraphView.setVisibility(View.VISIBLE);
        } else
            paragraphView.setVisibility(View.GONE);
    }

    /**
     * Fallback used by onCreate when reading or binding the extras throws; it posts the
     * empty-result task to the main thread instead of binding anything.
     */
    protected void loadContent() {
        runOnMainThread(new ContentAreaEmptyResultTask(this));
    }

    /**
     * Handles the response of a request
     *
     */
    @Override
    public void onSuccess(LoadRequest arg0, String arg1) {
        try {
            // The progress dialog is dismissed before parsing, so it closes even when the body is
            // not valid JSON.
            dismissProgress();
            JSONObject json_data = new JSONObject(arg1);
            String error_code = Utilities.JsonUtils.optString("error_code", json_data);
            Utilities.JsonUtils.optString("error_msg", json_data);

            // Error code "0" is a success routed by the request's tag, "2013" posts a data
            // refresh, and any other code shows the connection-problem toast.
            if (error_code.equals("0")) {
                // Response Success
                if (arg0.extras.getBoolean(sendTag, false)) {
                    // Get result object
                    JSONObject json_result = Utilities.JsonUtils.optJsonObject("results", json_data);
                    // A send reply carries a single results object, which is handed whole to the
                    // runnable.
                    runOnMainThread(new WalletStyleRunnable(this, json_result));
                } else if (arg0.extras.getBoolean(statusTag, false)) {
                    // Get result array
                    JSONArray json_results = Utilities.JsonUtils.optJsonArray("results", json_data);

                    // Only the first element is read. An empty array makes getJSONObject throw
                    // JSONException, which the catch below prints, so no status runnable is
                    // posted. For example, results [{"is_wallet":"1"}] passes "1" to
                    // StatusStyleRunnable.
                    JSONObject json_result = json_results.getJSONObject(0);
                    String status = Utilities.JsonUtils.optString("is_wallet", json_result);

                    runOnMainThread(new StatusStyleRunnable(this, status));


                }

            } else if (error_code.equals("2013")) {
                runOnMainThread(new RefreshDataRunnable(this));

            } else {
                // Response Failed
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_problem), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // Parse failures are only printed; no toast is shown, and the progress dialog was
            // already dismissed above.
            e.printStackTrace();
        }
    }

    /**
     * Compares the string with the Thai faculty name resources in turn and sets the matching
     * symbol on headerImage. A string that matches none leaves the current image unchanged. The
     * argument must be non-null, since equals is called on it.
     */
    public void setFacultyImage(String faculty) {

        if (faculty.equals(getResources().getString(R.string.faculty_of_law_th))) {
            headerImage.setImageResource(R.drawable.symbol_law);
        } else if (faculty.equals(getResources().getString(R.string.faculty_business_th))) {
            headerImage.setImageResource(R.drawable.symbol_business);
        } else if (faculty.equals(getResources().getString(R.string.faculty_political_th))) {
            headerImage.setImageResource(R.drawable.symbol_political);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_economics_th))) {
            headerImage.setImageResource(R.drawable.symbol_economics);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_social_admin_th))) {
            headerImage.setImageResource(R.drawable.symbol_socialadministration);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_liberal_art_th))) {
            headerImage.setImageResource(R.drawable.symbol_liberalarts);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_journalism_th))) {
            headerImage.setImageResource(R.drawable.symbol_journalism);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_sociology_and_anthropology_th))) {
            headerImage.setImageResource(R.drawable.symbol_sociology);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_science_th))) {
            headerImage.setImageResource(R.drawable.symbol_science);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_engineer_th))) {
            headerImage.setImageResource(R.drawable.symbol_engineering);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_medicine_th))) {
            headerImage.setImageResource(R.drawable.symbol_medicine);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_allied_health_th))) {
            headerImage.setImageResource(R.drawable.symbol_alliedhealthscience);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_dentistry_th))) {
            headerImage.setImageResource(R.drawable.symbol_dentistry);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_nursing_th))) {
            headerImage.setImageResource(R.drawable.symbol_nursing);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_find_and_applied_th))) {
            headerImage.setImageResource(R.drawable.symbol_appliedarts);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_architecture_and_planning_th))) {
            headerImage.setImageResource(R.drawable.symbol_architecture);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_public_health_th))) {
            headerImage.setImageResource(R.drawable.symbol_publichealth);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_school_of_pharmacy_th))) {
            headerImage.setImageResource(R.drawable.symbol_pharmacy);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_learning_science_and_education_th))) {
            headerImage.setImageResource(R.drawable.symbol_learningscience);
        } else if (faculty.equals(getResources().getString(R.string.faculty_of_sirindhorn_international_th))) {
            headerImage.setImageResource(R.drawable.symbol_siit);
        }
    }

    @Override
    public void refreshLocale() {
        // A language change sends no new request; refreshContent reselects the text for the
        // current language and posts the HTML task.
        refreshContent();
    }

    /**
     * Sends this content to the server, or opens the login page when there is no profile
     *
     */
    public void sendToWallet() {
        // Without a profile code no request is made and the login screen is started instead.
        if (ProfileConfig.hasCode()) {
            showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
            String content_url = ApiUrls.getWalletUrl(contentId);
            Bundle params = new Bundle();
            // This tag makes onSuccess treat the reply as a send result and not as a status
            // result.
            params.putBoolean(sendTag, true);
            LoadRequest request = getLoaderConfig().load(content_url, params, Priority.HIGH, this, false, null, false);
            // The request is kept in the inherited loaders list, the same list that status
            // requests go to.
            loaders.add(request);
        } else {
            postStartNewActivity(LoginActivity.class, new Intent());
        }
    }

    @Override
    public void requestConfigReload() {
        // Must run after setContentView, because every view here is looked up in the inflated
        // layout; onCreate calls it in that order.
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        contentHeader = (FrameLayout) findViewById(R.id.content_header);
        calendarHeader = (FrameLayout) findViewById(R.id.header_calendar);
        // The text fields start as empty strings. readIntentExtras later overwrites most of them,
        // and getStringExtra returns null for a missing key; the TextUtils.isEmpty checks treat
        // null the same as empty.
        tuWebLink = "";
        headerDescriptionEnglish = "";
        headerDescriptionThai = "";
        headerTitleThai = "";
        headerTitleEnglish = "";
        contentThai = "";
        contentEnglish = "";
        title = "";
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        headerImage = (ImageView) findViewById(R.id.image_header_content);
        headerTitle = (TextViewPlus) findViewById(R.id.header_title);
        headerDescription = (TextViewPlus) findViewById(R.id.header_description);
        contentWebView = (WebView) findViewById(R.id.content_webview);
        titleView = (TextViewPlus) findViewById(R.id.title_content);
        subtitleView = (TextViewPlus) findViewById(R.id.sub_title_content);
        contentTitleView = (TextViewPlus) findViewById(R.id.content_title);
        contentImage = (ImageView) findViewById(R.id.content_image);
        myOrganizerButton = (TextViewPlus) findViewById(R.id.myorganizer_btn);
        shareButton = (TextViewPlus) findViewById(R.id.share_btn);
        scrollView = (LockableScrollView) findViewById(R.id.scrollview_webview);

        // Initialize Content Web View
        contentWebView.clearHistory();
        contentWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The page in this WebView is not cached, and JavaScript, DOM storage and script-opened
        // windows are allowed.
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setDomStorageEnabled(true);
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The transparent background lets the layout behind the WebView show through.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.setScrollContainer(true);

        dateDayView = (TextViewPlus) findViewById(R.id.date_day_header);
        dateMonthView = (TextViewPlus) findViewById(R.id.date_month_header);
        dateYearView = (TextViewPlus) findViewById(R.id.date_year_header);
        paragraphView = (TextViewPlus) findViewById(R.id.paragraph_header);

        myOrganizerButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);

        // Initialize Callback Manager to be passed into ShareDialog
        facebookCallbackManager = com.facebook.i.a();
        // Initialize ShareDialog
        facebookShareDialog = new com.facebook.share.b.a_2(getParent());
    }

    @Override
    public void refreshContent() {

        // Language 0 selects English and 1 selects Thai. Any other value leaves
        // displayContentTitle, contentText and the title view as they were before the HTML task is
        // posted.
        if (AppSettings.language == 0) {
            displayContentTitle = contentTitleEnglish;
            contentText = contentEnglish;
            contentTitleView.setText(contentTitleEnglish);
        } else if (AppSettings.language == 1) {
            displayContentTitle = contentTitleThai;
            contentText = contentThai;
            contentTitleView.setText(contentTitleThai);
        }
        // Posted last, after contentText and displayContentTitle are updated.
        runOnMainThread(new ContentAreaHtmlLoadTask(this));
    }

    @Override
    public void expandMenu() {
        // Turns back on exactly what collapseMenu turns off; a new interactive view must be added
        // to both methods.
        scrollView.setScrollingEnabled(true);
        contentWebView.setClickable(true);
        myOrganizerButton.setClickable(true);
        shareButton.setClickable(true);
    }

    @Override
    public void collapseMenu() {
        // While the menu is collapsed, scrolling and clicks on the web view and on both buttons
        // are turned off.
        scrollView.setScrollingEnabled(false);
        contentWebView.setClickable(false);
        myOrganizerButton.setClickable(false);
        shareButton.setClickable(false);
    }

    /**
     * Fetch specific Wallet Status to Server
     *
     */
    public void fetchWalletStatus() {
        // Unlike sendToWallet, this shows no progress and does not check the profile code itself;
        // its callers, onResume and updateViews, check ProfileConfig.hasCode first.
        String content_url = ApiUrls.getStatusUrl(contentId);
        Bundle params = new Bundle();
        params.putBoolean(statusTag, true);

        LoadRequest request = getLoaderConfig().load(content_url, params, Priority.HIGH, this, false, null, false);
        loaders.add(request);
    }

    /**
     * Set Red MyOrganizers Button Style
     *
     */
    public void setRedButtonStyle() {
        myOrganizerButton.setBackgroundResource(R.drawable.input_box_shape_red);
        myOrganizerButton.setTextColor(getResources().getColor(R.color.tu_red_secondary_color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the result is forwarded to the callback manager created in
        // requestConfigReload, so that manager must exist before any result arrives.
        super.onActivityResult(requestCode, resultCode, data);

        /*
         * On Activity Result to Facebook Callback Manager
         */
        facebookCallbackManager.a(requestCode, resultCode, data);
    }

    /**
     * On Activity Create
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before requestConfigReload looks up its views.
        setContentView(R.layout.detail_content_area);

        requestConfigReload();

        /*
         * Display options for the content image
         */
        imageLoader2 = new com.b.a.b.f_2()
                .a(new FadeInBitmapDisplayer(800))
                .c(R.drawable.transparent_bg)
                .b(R.drawable.transparent_bg)
                .b(true)
                .a(ImageScaleType.EXACTLY_STRETCHED)
                .c(true)
                .a(Bitmap.Config.RGB_565)
                .c();

        // Shown before the extras are read; onSuccess is the only place in this class that
        // dismisses it.
        showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));

        // If reading or binding the extras throws, the message is logged (String.valueOf keeps a
        // null message printable) and loadContent posts the empty-result task.
        try {
            readIntentExtras();
            updateViews();

        } catch (Exception e) {
            Log.e(activityTag, String.valueOf(e.getMessage()));
            loadContent();
        }
    }

    @Override
    protected void onResume() {

        // Hide the tabs when opened from the organizer
        if (fromOrganizer) {
            // When opened from the organizer, the tabs are hidden and the shared static
            // AppSettings.organizerOpened flag is set; otherwise the tabs are refreshed and the
            // flag is cleared.
            hideTabs();
            AppSettings.organizerOpened = true;

        } else {
            refreshTabs();
            AppSettings.organizerOpened = false;
        }
        onTabEnter();

        // The wallet status is fetched again on every resume when a profile code exists.
        if (ProfileConfig.hasCode()) {
            fetchWalletStatus();
        }
        // This activity is registered as the tab controller before super.onResume runs.
        MainTabActivity.setController(this);

        super.onResume();
    }

    @Override
    public void showLogoutPage() {
        // On the logout page the organizer button gets the red style.
        setRedButtonStyle();
    }


    /**
     * Reads the content passed in the intent extras
     *
     */
    public void readIntentExtras() {

        // Read Content Intents
        contentId = getIntent().getStringExtra("id");
        // The keys must match those the senders use; DormitoryActivity, for example, puts id,
        // title, image_content, content_title_en/th and content_en/th. A missing key leaves its
        // field null.
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        contentTitleEnglish = getIntent().getStringExtra("content_title_en");
        contentTitleThai = getIntent().getStringExtra("content_title_th");

        imageUrl = getIntent().getStringExtra("image_content");
        contentEnglish = getIntent().getStringExtra("content_en");
        contentThai = getIntent().getStringExtra("content_th");
        facultyCheck = getIntent().getStringExtra("facultycheck");
        headerTitleEnglish = getIntent().getStringExtra("headertitle_en");
        headerTitleThai = getIntent().getStringExtra("headertitle_th");
        // The header description keys are read with the spelling headerDesciption_en and
        // headerDesciption_th, so senders must use exactly that spelling.
        headerDescriptionEnglish = getIntent().getStringExtra("headerDesciption_en");
        headerDescriptionThai = getIntent().getStringExtra("headerDesciption_th");

        // Read Calendar Intents
        showCalendar = getIntent().getBooleanExtra("calendar", false);
        startDate = getIntent().getStringExtra("startdate");
        endDate = getIntent().getStringExtra("enddate");
        monthDate = getIntent().getStringExtra("monthdate");
        yearDate = getIntent().getStringExtra("yeardate");
        paragraph = getIntent().getStringExtra("paragraph");

        fromOrganizer = getIntent().getBooleanExtra("fromorganizer", false);
        tuWebLink = getResources().getString(R.string.tu_web_link);

        // An empty or null title falls back to the calendar title resource.
        if (!TextUtils.isEmpty(title))
            displayTitle = title;
        else
            displayTitle = getResources().getString(R.string.calendar_title);

        // Same language rule as refreshContent; any other language value leaves
        // displayContentTitle null, since it has no earlier value.
        if (AppSettings.language == 0)
            displayContentTitle = contentTitleEnglish;
        else if (AppSettings.language == 1)
            displayContentTitle = contentTitleThai;

        // The share link is always the fixed web link resource and does not depend on the content
        // id.
        displayLink = tuWebLink;

    }

    /**
     * Function to update all views in this Activity
     *
     */
    public void updateViews() {

        // Bind Header Titles
        bindTitles();
        // Bind Content Title View
        bindContentTitle();
        // Bind the content of header part
        bindHeader();

        // Bind Calendar view
        if (showCalendar)
            bindCalendar();
        else {
            // Show the content header
            contentHeader.setVisibility(View.VISIBLE);
            // Hide the calendar header
            calendarHeader.setVisibility(View.INVISIBLE);
        }
        loadHeaderImage();

        // With a profile code, the status request runs and no refresh task is posted here; without
        // one, RefreshContentRunnable is posted to the main thread.
        if (ProfileConfig.hasCode())
            fetchWalletStatus();
        else
            runOnMainThread(new RefreshContentRunnable(this));
    }

}
