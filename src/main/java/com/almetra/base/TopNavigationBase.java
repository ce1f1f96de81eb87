/*
 * Abstract activity base that builds a page's top navigation bar and loads its theme colors.
 * onCreate first turns the top_navigate_height string into pixel sizes, then builds imageOptions
 * and binds the bar's views through initBackground. When page settings exist, it parses the
 * configured color strings into fields and into both a per-instance Intent and a static shared
 * Intent. Logo, right-button and background images are fetched by key through imageLoader, and the
 * two load listeners call back setScaledImage and toggle visibility. Button clicks go through one
 * TopNavClickListener to the abstract requestConfigReload and onRightButtonClick hooks.
 */
package com.almetra.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import Utilities.ColorParser;
import Utilities.DensityUtils;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.storage.AldanoApp;

public abstract class TopNavigationBase extends BasePageActivity {

    /**
     * These pixel defaults apply only until onCreate replaces them with values scaled from the
     * top_navigate_height resource.
     */
    private int topBarHeight = 100;
    /**
     * innerSize starts at 80 - 2*5 = 70 and is recomputed in onCreate after buttonSize and
     * iconPadding change.
     */
    private int buttonSize = 80, logoSize = 90, iconPadding = 5, innerSize = buttonSize - (iconPadding * 2);

    protected FrameLayout navigationCover = null;
    protected ImageView topbarBgView = null, logoView = null, leftButton = null;
    public ImageView rightButton = null;
    protected TextView titleView = null;
    /**
     * Display options for every imageLoader call here. They stay null until onCreate builds them,
     * so the key-based setters and refreshTopBarBackground need onCreate to have reached that
     * point.
     */
    public d_2 imageOptions;
    String bgImageUrl = null;

    /**
     * Integer.MIN_VALUE marks a color not yet loaded, and the fields keep it if getPageSettings()
     * is null during onCreate. setRightImage uses the same sentinel to mean no resource.
     */
    public int themeNormalColor = Integer.MIN_VALUE;
    protected int highlightColor = Integer.MIN_VALUE;
    public int highlightColor2 = Integer.MIN_VALUE;
    protected int highlightColor3 = Integer.MIN_VALUE;
    protected int highlightColor4 = Integer.MIN_VALUE;
    protected int highlightColor5 = Integer.MIN_VALUE;
    protected int highlightColor6 = Integer.MIN_VALUE;
    protected int highlightColor7 = Integer.MIN_VALUE;
    protected int menuTitleNormalColor = Integer.MIN_VALUE;
    protected int itemTextColor = Integer.MIN_VALUE;
    protected int itemTextBgColor = Integer.MIN_VALUE;
    public String defaultImage = "";

    /**
     * Holds this instance's resolved theme values. defaultThemeIntent below is static, so it is
     * shared by every instance and holds whatever the most recent onCreate with page settings
     * wrote.
     */
    public Intent themeIntent = new Intent();

    public static Intent defaultThemeIntent = new Intent();

    /**
     * Returns the width that keeps the bitmap's aspect ratio at the given height: width * dimen /
     * height, truncated to int. Example: a 200x100 bitmap at dimen 90 gives 200 * 90 / 100 = 180.
     */
    private int scaledWidth(Bitmap b, int dimen) {
        return (int) (b.getWidth() * dimen * 1.0 / b.getHeight());
    }

    /**
     * TopNavClickListener calls this for any clicked view other than leftButton.
     */
    public abstract void onRightButtonClick();

    /**
     * TopNavClickListener calls this when the clicked view is leftButton.
     */
    public abstract void requestConfigReload();

    /**
     * A single listener instance serves both buttons and tells them apart by comparing the clicked
     * view with leftButton.
     */
    View.OnClickListener navClickListener = new TopNavClickListener(this);

    /**
     * Fixes the height to logoSize for a logo, or to buttonSize otherwise, and sets the width
     * through scaledWidth. FIT_XY then stretches the drawable to exactly that box. Any exception,
     * such as a null target, bitmap or layout params, or a null isLogo failing to unbox, becomes a
     * short toast instead of propagating.
     */
    void setScaledImage(ImageView target, Bitmap img, Boolean isLogo) {
        try {
            if (isLogo) {
                target.setImageDrawable(new BitmapDrawable(img));
                target.getLayoutParams().height = logoSize;
                target.getLayoutParams().width = scaledWidth(img, logoSize);
                target.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                target.setImageDrawable(new BitmapDrawable(img));
                target.getLayoutParams().height = buttonSize;
                target.getLayoutParams().width = scaledWidth(img, buttonSize);
                target.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "reSettingTopBarImageViewWidthFixHeight error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sizes and shows leftButton and attaches navClickListener, so a click on it reaches
     * requestConfigReload. The page id is logged first, so a null getPageSettings() or an unbound
     * leftButton ends in the error toast.
     */
    public void setLeftImage(Bitmap img) {
        try {
            Log.d("page_set", getPageSettings().pageId + " Left");
            setScaledImage(leftButton, img, false);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(navClickListener);
        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "TopNavigationSetLeftImage error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Integer.MIN_VALUE means no button image, and any other id is decoded and applied. If
     * decoding yields null, setScaledImage shows its error toast, yet the button is still made
     * visible and clickable.
     */
    public void setRightImage(int resId) {
        if (resId > Integer.MIN_VALUE) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), resId);
            setScaledImage(rightButton, img, false);

            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(navClickListener);
        }
    }

    /**
     * Switches the bar to text mode by showing the title and hiding the logo, the reverse of what
     * TopLogoLoadListener does. Any exception, including a null view or deviceModel, ends in a
     * toast.
     */
    public void setTitle(String title) {
        try {
            titleView.setText(title);

            logoView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);

            // The title text is forced to white only for one exact device model string, compared
            // without regard to case.
            if (AldanoApp.deviceModel.equalsIgnoreCase("NLUFTrRKlYM05vW9q1Fr2Sm3osowwqfD")) {
                titleView.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            Toast.makeText(getActivityContext(), "TopNavigationSetTitle error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The key is resolved to a URL through AldanoApp, and a null result skips the load, leaving
     * the bar as it was. The listener swaps title for logo once it receives the bitmap.
     */
    public void setLogoFromKey(String resourceKey) {
        String imagePath = AldanoApp.getResourceUrl(resourceKey);
        if (imagePath != null) {
            imageLoader.a(imagePath, imageOptions, new TopLogoLoadListener(this));
        }
    }

    /**
     * Resolves the key the same way as setLogoFromKey, but here the listener sizes, shows and
     * wires rightButton.
     */
    public void setRightImageFromKey(String resourceKey) {
        String imagePath = AldanoApp.getResourceUrl(resourceKey);
        if (imagePath != null) {
            imageLoader.a(imagePath, imageOptions, new TopRightLoadListener(this));
        }
    }

    protected abstract void setupButtons();

    protected abstract void initData();

    @Override
    protected void initBackground() {
        super.initBackground();

        // Each view is looked up only while its field is still null, so a later call keeps views
        // already bound. A missing id leaves the field null for the guarded checks below.
        if (navigationCover == null)
            navigationCover = (FrameLayout) findViewById(ViewIds.navigation_cover);
        if (topbarBgView == null)
            topbarBgView = (ImageView) findViewById(ViewIds.topbar_navigation_bg);
        if (logoView == null)
            logoView = (ImageView) findViewById(ViewIds.topbar_navigation_logo);
        if (leftButton == null)
            leftButton = (ImageView) findViewById(ViewIds.topbar_navigation_left_button);
        if (rightButton == null)
            rightButton = (ImageView) findViewById(ViewIds.topbar_navigation_right_button);
        if (titleView == null)
            titleView = (TextView) findViewById(ViewIds.topbar_navigation_title_text);
        // The cover gets the pixel height computed in onCreate. Run before that computation, it
        // would get the default 100.
        try {
            if (navigationCover != null) {
                navigationCover.getLayoutParams().height = topBarHeight;
            }
            if (logoView != null && titleView != null) {
                // Logo or title comes from the page_logo_show extra, defaulting to the logo when
                // the key is absent. With no extras at all, the layout's own visibility stays, and
                // exceptions here are only logged.
                Bundle bundleOb = getIntent().getExtras();
                if (bundleOb != null) {
                    Boolean isLogo = Boolean.valueOf(bundleOb.getBoolean("page_logo_show", true));
                    if (!isLogo) {
                        logoView.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("TopNavigationBaseComponent", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Sizes are computed before super.onCreate and the initBackground call, so anything using
        // them from here on sees scaled pixels rather than the field defaults. Example: if dpToPx
        // gives 120 px, buttonSize is 96, logoSize is 108 and innerSize is 96 minus twice the
        // padding. A non-integer resource string makes parseInt throw.
        topBarHeight = (int) DensityUtils.dpToPx(Integer.parseInt(getActivityContext().getResources().getString(StringIds.top_navigate_height)), getActivityContext());
        buttonSize = (int) (topBarHeight * 0.80);
        logoSize = (int) (topBarHeight * 0.90);
        iconPadding = (int) DensityUtils.dpToPx(5.0F, getActivityContext());
        innerSize = buttonSize - (iconPadding * 2);
        getWindowManager().getDefaultDisplay();

        super.onCreate(savedInstanceState);
        // Only for one exact device model and four fixed page ids does leftButton get the bundled
        // logo_tran drawable. This runs before the explicit initBackground call below.
        if (AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
            if (getPageSettings() != null && (getPageSettings().pageId.equalsIgnoreCase("highlight_1378443782128084") || getPageSettings().pageId.equalsIgnoreCase("menu_page_1378443782128092") || getPageSettings().pageId.equalsIgnoreCase("news_1378443782128087") || getPageSettings().pageId.equalsIgnoreCase("scanner_1378443782128050"))) {
                setLeftImage(BitmapFactory.decodeResource(getResources(), DrawableRes.logo_tran));
            }
        }
        // Built once here from SimpleBitmapDisplayer, the transparent_bg drawable and
        // Bitmap.Config.RGB_565. Every imageLoader call in this class passes these options.
        this.imageOptions = new f_2()
                .a(new SimpleBitmapDisplayer())
                .c(DrawableRes.transparent_bg)
                .a(DrawableRes.transparent_bg)
                .a()
                .b()
                .a(Bitmap.Config.RGB_565).c();

        // Binds the view fields after imageOptions exists and before the color block, so later
        // key-based image loads find both ready.
        initBackground();
        /*
         * 以下為載入頁面相關色彩設定檔
         */
        if (getPageSettings() != null) {


            // Each of the twelve config strings is trimmed. A non-blank value is parsed, a blank
            // color falls back to parsing #000000FF, and defaultImage falls back to an empty
            // string. The strings must be non-null, because trim() is called on them unguarded and
            // nothing here catches the exception.
            if (getPageSettings().properties.myPageConfig.pageNormalThemeColor.trim().length() > 0) {
                themeNormalColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageNormalThemeColor.trim());
            } else {
                themeNormalColor = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor.trim().length() > 0) {
                highlightColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor.trim());
            } else {
                highlightColor = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor2.trim().length() > 0) {
                highlightColor2 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor2.trim());
            } else {
                highlightColor2 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor3.trim().length() > 0) {
                highlightColor3 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor3.trim());
            } else {
                highlightColor3 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor4.trim().length() > 0) {
                highlightColor4 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor4.trim());
            } else {
                highlightColor4 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor5.trim().length() > 0) {
                highlightColor5 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor5.trim());
            } else {
                highlightColor5 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor6.trim().length() > 0) {
                highlightColor6 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor6.trim());
            } else {
                highlightColor6 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.pageHighlightThemeColor7.trim().length() > 0) {
                highlightColor7 = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.pageHighlightThemeColor7.trim());
            } else {
                highlightColor7 = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.menuTitleNormalColor.trim().length() > 0) {
                menuTitleNormalColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.menuTitleNormalColor.trim());
            } else {
                menuTitleNormalColor = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.itemTextColor.trim().length() > 0) {
                itemTextColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextColor.trim());
            } else {
                itemTextColor = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.itemTextBgColor.trim().length() > 0) {
                itemTextBgColor = ColorParser.parseRgbaColor(getPageSettings().properties.myPageConfig.itemTextBgColor.trim());
            } else {
                itemTextBgColor = ColorParser.parseRgbaColor("#000000FF");
            }

            if (getPageSettings().properties.myPageConfig.defaultImage.trim().length() > 0) {
                defaultImage = getPageSettings().properties.myPageConfig.defaultImage.trim();
            } else {
                defaultImage = "";
            }

            // Copies the resolved values into this page's themeIntent under DEFAULT_* keys.
            themeIntent.putExtra("DEFAULT_THEME_NORMAL_COLOR", themeNormalColor);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR", highlightColor);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_2", highlightColor2);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_3", highlightColor3);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_4", highlightColor4);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_5", highlightColor5);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_6", highlightColor6);
            themeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_7", highlightColor7);
            themeIntent.putExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR", menuTitleNormalColor);
            themeIntent.putExtra("DEFAULT_ITEM_TEXT_COLOR", itemTextColor);
            themeIntent.putExtra("DEFAULT_ITEM_TEXT_BG_COLOR", itemTextBgColor);
            themeIntent.putExtra("DEFAULT_IMAGE", defaultImage);

            // Writes the same keys into the static defaultThemeIntent, replacing any values
            // written by an earlier page.
            defaultThemeIntent.putExtra("DEFAULT_THEME_NORMAL_COLOR", themeNormalColor);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR", highlightColor);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_2", highlightColor2);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_3", highlightColor3);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_4", highlightColor4);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_5", highlightColor5);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_6", highlightColor6);
            defaultThemeIntent.putExtra("DEFAULT_THEME_HILIGHT_COLOR_7", highlightColor7);
            defaultThemeIntent.putExtra("DEFAULT_MENU_TITLE_NORMAL_COLOR", menuTitleNormalColor);
            defaultThemeIntent.putExtra("DEFAULT_ITEM_TEXT_COLOR", itemTextColor);
            defaultThemeIntent.putExtra("DEFAULT_ITEM_TEXT_BG_COLOR", itemTextBgColor);
            defaultThemeIntent.putExtra("DEFAULT_IMAGE", defaultImage);
        }
    }

    @Override
    protected void onDestroy() {
        // After the framework teardown, drawables are detached from the four image views so they
        // no longer hold the loaded bitmaps; titleView has none to clear.
        super.onDestroy();
        if (topbarBgView != null) {
            topbarBgView.setImageDrawable(null);
        }
        if (logoView != null) {
            logoView.setImageDrawable(null);
        }
        if (leftButton != null) {
            leftButton.setImageDrawable(null);
        }
        if (rightButton != null) {
            rightButton.setImageDrawable(null);
        }
    }

    /**
     * Picks the background key in priority order: a stored setting for this page id, then the
     * parent_navbar_bg extra, then the current tab's page id when the context is a
     * TabActivityGroup, and finally the push manager's navBarBgImage. The chosen key is resolved
     * to a URL and loaded into topbarBgView. getPageSettings() must be non-null.
     */
    public void refreshTopBarBackground() {
        String resUrl;

        if (AldanoApp.hasSetting(getPageSettings().pageId)) {
            resUrl = AldanoApp.getResourceUrl(AldanoApp.getSetting(getPageSettings().pageId));
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("parent_navbar_bg")) {
            resUrl = AldanoApp.getResourceUrl(getIntent().getExtras().getString("parent_navbar_bg"));
        } else if (getActivityContext() instanceof TabActivityGroup) {
            resUrl = AldanoApp.getResourceUrl(AldanoApp.getCurrentPageId(TabActivityGroup.currentTab));
        } else {
            resUrl = AldanoApp.getResourceUrl(AldanoApp.getPushManager().navBarBgImage);
        }
        // Passes imageOptions, so this call relies on onCreate having built them.
        imageLoader.a(resUrl, topbarBgView, imageOptions);
    }

    /**
     * Follows the same four-step priority as refreshTopBarBackground but returns the raw key
     * without resolving it to a URL. Both chains must change together to keep choosing the same
     * source.
     */
    public String getTopBarBgUrl() {
        String resUrl;
        if (AldanoApp.hasSetting(getPageSettings().pageId)) {
            resUrl = AldanoApp.getSetting(getPageSettings().pageId);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("parent_navbar_bg")) {
            resUrl = getIntent().getExtras().getString("parent_navbar_bg");
        } else if (getActivityContext() instanceof TabActivityGroup) {
            resUrl = AldanoApp.getCurrentPageId(TabActivityGroup.currentTab);
        } else {
            resUrl = AldanoApp.getPushManager().navBarBgImage;
        }

        return resUrl;
    }

}
