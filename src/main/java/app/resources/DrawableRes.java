/*
 * Gives other packages the app's drawable ids through this class instead of R. Each public static
 * final int copies the matching R.drawable field when the class initializes and adds no logic. A
 * renamed or removed drawable therefore breaks the build here, at the line that names it.
 */
package app.resources;

import com.aldano.startup.R;

/**
 * Drawable resource ids, each the id that aapt gives its resource in R.
 */
public final class DrawableRes {

    /**
     * The fields are sorted by resource name in ASCII order, with underscore before letters, so
     * bt_buy_deal comes before bt_buycard and ic_launcher comes before icon_deal. A new id belongs
     * at its sorted place. That order keeps the pairs bt_fav and bt_fav_active, check_active and
     * check_inactive, and paging and paging_active next to each other.
     */
    public static final int bg = R.drawable.bg;
    public static final int bg_mainmenu_with_navigate = R.drawable.bg_mainmenu_with_navigate;
    public static final int bg_mainmenu_without_navigate = R.drawable.bg_mainmenu_without_navigate;
    public static final int bg_without_navigate = R.drawable.bg_without_navigate;
    public static final int bt_buy_deal = R.drawable.bt_buy_deal;
    public static final int bt_buycard = R.drawable.bt_buycard;
    public static final int bt_fav = R.drawable.bt_fav;
    public static final int bt_fav_active = R.drawable.bt_fav_active;
    public static final int cate_hover = R.drawable.cate_hover;
    public static final int cate_normal = R.drawable.cate_normal;
    public static final int check_active = R.drawable.check_active;
    public static final int check_inactive = R.drawable.check_inactive;
    public static final int ic_action_search = R.drawable.ic_action_search;
    public static final int ic_launcher = R.drawable.ic_launcher;
    public static final int icon_deal = R.drawable.icon_deal;
    public static final int icon_nfc = R.drawable.icon_nfc;
    public static final int image_border = R.drawable.image_border;
    /**
     * The five image_selector_menu ids share a prefix and differ only in their last word. Each is
     * resolved from R like any other drawable, and nothing in Java shows what kind of drawable
     * file lies behind it.
     */
    public static final int image_selector_menu_logout = R.drawable.image_selector_menu_logout;
    public static final int image_selector_menu_next = R.drawable.image_selector_menu_next;
    public static final int image_selector_menu_refresh = R.drawable.image_selector_menu_refresh;
    public static final int image_selector_menu_tips = R.drawable.image_selector_menu_tips;
    public static final int image_selector_menu_tutorial = R.drawable.image_selector_menu_tutorial;
    public static final int image_selector_menu_update_config = R.drawable.image_selector_menu_update_config;
    public static final int loading_config_progress = R.drawable.loading_config_progress;
    public static final int logo_tran = R.drawable.logo_tran;
    public static final int menu_bg_square = R.drawable.menu_bg_square;
    public static final int nav_menu = R.drawable.nav_menu;
    public static final int nfc_coupon_detail_img = R.drawable.nfc_coupon_detail_img;
    public static final int no_tier = R.drawable.no_tier;
    public static final int paging = R.drawable.paging;
    public static final int paging_active = R.drawable.paging_active;
    public static final int pin_blue = R.drawable.pin_blue;
    public static final int pin_red = R.drawable.pin_red;
    public static final int redeem_complete_bot = R.drawable.redeem_complete_bot;
    public static final int roundconner = R.drawable.roundconner;
    public static final int roundcornerblack = R.drawable.roundcornerblack;
    public static final int s3_showmenu = R.drawable.s3_showmenu;
    public static final int shape = R.drawable.shape;
    public static final int share_panel_bg_bottom = R.drawable.share_panel_bg_bottom;
    public static final int share_panel_without_fav = R.drawable.share_panel_without_fav;
    public static final int sign_disable = R.drawable.sign_disable;
    public static final int sign_enable = R.drawable.sign_enable;
    public static final int stamp_base = R.drawable.stamp_base;
    public static final int stamp_star = R.drawable.stamp_star;
    public static final int thumb_165 = R.drawable.thumb_165;
    public static final int thumb_stampcard = R.drawable.thumb_stampcard;
    /**
     * tier1 to tier5 are five separate fields with no array over them, so code that picks one by a
     * number must map that number to a field itself. no_tier is sorted apart from them, under n.
     */
    public static final int tier1 = R.drawable.tier1;
    public static final int tier2 = R.drawable.tier2;
    public static final int tier3 = R.drawable.tier3;
    public static final int tier4 = R.drawable.tier4;
    public static final int tier5 = R.drawable.tier5;
    /**
     * The eleven tips ids, from tips_about to tips_stampcard, are plain drawable ids. Any of them
     * can be the Integer argument of ImageLoadTask, which decodes the id sampled to the display's
     * width and height in pixels.
     */
    public static final int tips_about = R.drawable.tips_about;
    public static final int tips_brand_branch = R.drawable.tips_brand_branch;
    public static final int tips_category = R.drawable.tips_category;
    public static final int tips_coupon = R.drawable.tips_coupon;
    public static final int tips_dashboard = R.drawable.tips_dashboard;
    public static final int tips_gallery = R.drawable.tips_gallery;
    public static final int tips_location = R.drawable.tips_location;
    public static final int tips_material = R.drawable.tips_material;
    public static final int tips_notification = R.drawable.tips_notification;
    public static final int tips_qr_scanner = R.drawable.tips_qr_scanner;
    public static final int tips_stampcard = R.drawable.tips_stampcard;
    /**
     * MainTabActivity2 passes this id twice to its image display options builder, which it uses
     * for the tab bar icons and backgrounds. Removing the resource breaks the build of that page
     * as well as this class.
     */
    public static final int transparent_bg = R.drawable.transparent_bg;

}
