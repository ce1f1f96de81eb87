/*
 * Shows one app's details and lets the user launch it. The data comes from the
 * ApplicationListObject passed in the "app_index" extra. onCreate binds the views and swaps in its
 * own image options, then populateDetail sizes and loads the icon and wires LaunchClickListener.
 * setupImageLayout registers LayoutPreDrawListener, which later sets the header height from
 * measured view sizes. The other fields are copied from appInfo, with dates passed through
 * DateFormatter and status shown in #79B22D or #ED1C24. launchApplication writes the chosen key
 * into AldanoApp and UserPrefs and returns result 202 to the page that started this one.
 */
package com.almetra.SPN_PRO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.almetra.SPN_PRO.object.ApplicationListObject;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import Utilities.ColorParser;
import Utilities.DateFormatter;
import Utilities.DensityUtils;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class ApplicationDetailActivity extends BaseActivity {
    /**
     * Assigned by LayoutPreDrawListener on the first measured pre-draw, not in onCreate.
     */
    RelativeLayout relativeTop = null;
    /**
     * Assigned in setupImageLayout, which then sets its height to the icon size plus margins.
     */
    FrameLayout imageFrame = null;
    ImageView detailImage = null;
    ImageView launchButton = null;
    TextView appNameText = null;
    ImageView statusImage = null;
    TextView statusText = null;
    TextView versionText = null;
    TextView versionSubmittedText = null;
    TextView latestUpdateText = null;
    TextView dateCreatedText = null;
    TextView dateSubmittedText = null;
    TextView packageText = null;
    TextView packageExpireText = null;
    ImageView logoImage = null;
    /**
     * Set from the "app_index" extra in onCreate; populateDetail and the rest of onCreate read
     * every displayed value from it.
     */
    ApplicationListObject appInfo = null;
    private ImageView accountButton;

    /**
     * Measured sizes cached by LayoutPreDrawListener. While both launch-button values are zero,
     * the listener treats the header as not yet sized.
     */
    int launchButtonHeight = 0;
    int launchButtonWidth = 0;
    int nameHeight = 0;
    int nameWidth = 0;

    /**
     * Reads detailImage, launchButton and appNameText, so onCreate must bind those views before
     * calling it.
     */
    private void populateDetail() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();

        // The icon is square with a side of a quarter of the content height; a content height of
        // 1600 px gives 400 x 400.
        int imageSize = (int) (0.25 * AldanoApp.getContentHeight(this));

        FrameLayout.LayoutParams finalImageParams = (FrameLayout.LayoutParams) detailImage
                .getLayoutParams();
        finalImageParams.width = imageSize;
        finalImageParams.height = imageSize;

        detailImage.setLayoutParams(finalImageParams);

        String imagePath = appInfo.getIcon();
        // Uses the displayOptions built in onCreate, with the thumb_165 drawables, not the base
        // class's transparent ones.
        com.b.a.b.g_2.a().a(imagePath, detailImage, this.displayOptions);

        appNameText.setText(appInfo.getApp());
        launchButton.setOnClickListener(new LaunchClickListener(this));

        setupImageLayout();
    }

    /**
     * The pre-draw listener is registered here, before any measurement, so it fires once the first
     * layout pass has measured the button and name.
     */
    private void setupImageLayout() {
        ViewTreeObserver observer = launchButton.getViewTreeObserver();
        observer.addOnPreDrawListener(new LayoutPreDrawListener(this));

        imageFrame = (FrameLayout) findViewById(ViewIds.frame_image);

        double imageDpPercentage = 0.25;
        // Two 10 dp margins converted to pixels. If dpToPx(10) returns 30, dpWidth is 60, and a
        // 1600 px content height gives a frame of 400 + 60 = 460 px.
        float dpWidth = 2.0f * DensityUtils.dpToPx(10.0f, getApplicationContext());
        // Despite its name, this value is applied to the frame's height below.
        int targetWidth = (int) (AldanoApp.getContentHeight(this) * imageDpPercentage + dpWidth);

        RelativeLayout.LayoutParams finalImageParams = (RelativeLayout.LayoutParams) imageFrame
                .getLayoutParams();
        finalImageParams.height = targetWidth;
        imageFrame.setLayoutParams(finalImageParams);
    }

    /**
     * Passes the selected app's key and QR key to AldanoApp and resets the stored app version to
     * "0.1" with an empty update version. It also flags the next start as a first launch. Result
     * 202 makes the list page restart the loader and finish.
     */
    final void launchApplication() {
        AldanoApp.deviceModel = this.appInfo.getKey();
        AldanoApp.deviceLocale = this.appInfo.getKeyQr();
        AldanoApp.minVersion = "0.1";
        UserPrefs.setAppVersion("0.1");
        UserPrefs.setAppUpdateVersion("");
        AldanoApp.isFirstLaunch = true;
        // setResult must come before finish, or the caller would receive the default result
        // instead of 202.
        setResult(202);
        ApplicationDetailActivity.this.finish();
        Toast.makeText(ApplicationDetailActivity.this,  "Launching "+this.appInfo.getApp(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only delegates, so back returns the default canceled result, which matches none of the codes
     * BaseActivity.onActivityResult acts on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate. The base onCreate only builds image options, so
        // the findViewById calls below still find their views.
        setContentView(LayoutIds.detail_layout);
        super.onCreate(savedInstanceState);

        // Replaces the image options set up by the base class
        final com.b.a.b.f_2 localDisplayImageOptionsBuilder = new com.b.a.b.f_2();
        // Fade-in of 800 ms through the library's FadeInBitmapDisplayer, the same as the base
        // class uses.
        localDisplayImageOptionsBuilder.a(new FadeInBitmapDisplayer(800));

        localDisplayImageOptionsBuilder.c(DrawableRes.thumb_165);
        localDisplayImageOptionsBuilder.b(DrawableRes.thumb_165);
        localDisplayImageOptionsBuilder.b();
        localDisplayImageOptionsBuilder.a(Bitmap.Config.RGB_565);

        displayOptions = localDisplayImageOptionsBuilder.c();

        accountButton = (ImageView)findViewById(ViewIds.account_button);
        // The account button opens the menu page with the same arguments as onCreateOptionsMenu.
        accountButton.setOnClickListener(new DetailRefreshClickListener(this));

        this.detailImage = ((ImageView) findViewById(ViewIds.detail_image));

        this.launchButton = ((ImageView) findViewById(ViewIds.detail_launch_application));

        this.appNameText = ((TextView) findViewById(ViewIds.detail_application_name));

        this.logoImage = ((ImageView) findViewById(ViewIds.detail_logo));

        // An exception from reading the extra or from populateDetail is caught and dropped, so
        // setup continues with the lines after this block.
        try {
            if (getIntent().hasExtra("app_index")) {
                this.appInfo = ((ApplicationListObject) getIntent().getParcelableExtra("app_index"));
                populateDetail();
            } else {
                Toast.makeText(this, "Error: Content not available!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception ex) {
        }
        this.statusImage = ((ImageView) findViewById(ViewIds.status_img));
        this.statusText = ((TextView) findViewById(ViewIds.status_textview));
        // The comparison with "Enable" is case-sensitive. Any other value, including "enable",
        // takes the second branch with sign_disable and #ED1C24.
        if (this.appInfo.getStatus().equals("Enable")) {
            this.statusImage.setImageResource(DrawableRes.sign_enable);
            this.statusText.setText(this.appInfo.getStatus());
            this.statusText.setTextColor(ColorParser
                    .parseRgbaColor("#79B22D"));
        } else {
            this.statusImage.setImageResource(DrawableRes.sign_disable);
            this.statusText.setText(this.appInfo.getStatus());
            this.statusText.setTextColor(ColorParser
                    .parseRgbaColor("#ED1C24"));
        }
        this.versionText = ((TextView) findViewById(ViewIds.version_textview));
        this.versionText.setText(this.appInfo.getVersion());

        this.versionSubmittedText = ((TextView) findViewById(ViewIds.version_submited_textview));
        this.versionSubmittedText.setText(this.appInfo.getVersionSubmited());

        this.latestUpdateText = ((TextView) findViewById(ViewIds.lastest_update_textview));
        // The same DateFormatter.formatDisplayDate call is used for all four date fields: latest
        // update, created, submitted and package expiry.
        this.latestUpdateText.setText(DateFormatter
                .formatDisplayDate(this.appInfo.getLatestUpdate()));

        this.dateCreatedText = ((TextView) findViewById(ViewIds.date_created_textview));
        this.dateCreatedText.setText(DateFormatter
                .formatDisplayDate(this.appInfo.getDateCreated()));

        this.dateSubmittedText = ((TextView) findViewById(ViewIds.date_submited_textview));
        this.dateSubmittedText.setText(DateFormatter
                .formatDisplayDate(this.appInfo.getDateSubmited()));

        this.packageText = ((TextView) findViewById(ViewIds.package_textview));
        this.packageText.setText(this.appInfo.getPackage());

        this.packageExpireText = ((TextView) findViewById(ViewIds.package_expire_textview));
        this.packageExpireText.setText(DateFormatter
                .formatDisplayDate(this.appInfo.getPackageExpire()));
        // Passed to Color.parseColor, which throws IllegalArgumentException unless the string is a
        // color such as #RRGGBB.
        String detailTextColor = getResources().getString(
                StringIds.detail_app_text_color);
        // When AldanoApp.loadCount equals 1, this block is skipped and every text keeps the
        // layout's colors. Otherwise the detail_logo string decides only the logo: "1" in any case
        // shows it, and anything else removes it from the layout. Both branches set the same text
        // colors.
        if (AldanoApp.loadCount != 1) {
            boolean showLogo = getResources().getString(
                    StringIds.detail_logo).equalsIgnoreCase("1");
            if (showLogo) {
                this.logoImage.setVisibility(View.VISIBLE);
                this.appNameText.setTextColor(Color.parseColor("#ffffff"));
                this.versionText.setTextColor(Color.parseColor(detailTextColor));
                this.versionSubmittedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.latestUpdateText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.dateCreatedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.dateSubmittedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.packageText.setTextColor(Color.parseColor(detailTextColor));
                this.packageExpireText.setTextColor(Color
                        .parseColor(detailTextColor));
            } else {
                this.logoImage.setVisibility(View.GONE);
                this.appNameText.setTextColor(Color.parseColor("#ffffff"));
                this.versionText.setTextColor(Color.parseColor(detailTextColor));
                this.versionSubmittedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.latestUpdateText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.dateCreatedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.dateSubmittedText.setTextColor(Color
                        .parseColor(detailTextColor));
                this.packageText.setTextColor(Color.parseColor(detailTextColor));
                this.packageExpireText.setTextColor(Color
                        .parseColor(detailTextColor));
            }
        }
    }

    /**
     * Pressing the menu key opens MenuActivity through openPage. Returning false keeps the system
     * options menu from showing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        openPage("menu_pro", "spn_pro_detail_app_page");
        return false;
    }
}
