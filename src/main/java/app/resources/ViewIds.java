/*
 * Declares a flat table of named int constants that other code reads by name as ViewIds.<name>,
 * with no state, no methods and no lookup from a value back to a name. Each field is a public
 * static final int set to a literal, so each is a compile-time constant. The compiler copies the
 * number into every class that reads it, so a changed value only reaches classes that are
 * recompiled against this file. Reading one of these fields does not run this class's
 * initialization. Names are case-sensitive, and several differ only in case, underscores or one
 * letter, so callers must match the exact spelling.
 */
package app.resources;

/**
 * Declared final so no subclass can add or shadow constants. Every member is static, so callers
 * reach each field without creating an instance.
 */
public final class ViewIds {
    /**
     * Each value must fit a signed 32-bit int. This one leaves 2147483647 - 2131690199 = 15793448
     * of headroom, and a literal past 2147483647 would not compile as an int.
     */
    public static final int LinearGrid = 2131690199;
    /**
     * Separate from linearLayout1 declared further down. That constant differs here by case and by
     * its "01" suffix, and holds 2131690030 rather than 2131690068, so swapping one name for the
     * other selects a different number.
     */
    public static final int LinearLayout01 = 2131690068;
    /**
     * Java names are case-sensitive, so Frame (2131690345) and the lower-case frame (2131689773)
     * are two constants with different values.
     */
    public static final int Frame = 2131690345;
    /**
     * A leading underscore is a legal Java identifier. This constant (2131690031) is distinct from
     * image (2131689549), so dropping the underscore silently changes the value a caller gets.
     */
    public static final int _image = 2131690031;
    public static final int about = 2131689901;
    public static final int about_image = 2131689964;
    public static final int accept_rela = 2131689770;
    public static final int account_button = 2131689864;
    public static final int action_bar = 2131689563;
    /**
     * Declaration order has no effect on the values. This constant, 2131689472, is smaller than
     * action_bar's 2131689563 even though it is declared after it, so code must not assume the
     * numbers rise with position.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689562;
    public static final int action_bar_root = 2131689558;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689545;
    public static final int action_bar_title = 2131689544;
    public static final int action_context_bar = 2131689564;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689560;
    public static final int action_mode_bar_stub = 2131689559;
    public static final int action_mode_close_button = 2131689546;
    public static final int action_settings = 2131690508;
    public static final int activity_chooser_view_content = 2131689547;
    public static final int adjust_height = 2131689505;
    public static final int adjust_width = 2131689506;
    /**
     * Distinct from display_always (2131689538), and this value is 2131689510. Comparing against
     * one will not match the other even though the names overlap.
     */
    public static final int always = 2131689510;
    public static final int amount = 2131690293;
    public static final int app_bg = 2131690078;
    public static final int appname = 2131690219;
    public static final int arrow_left = 2131690149;
    public static final int arrow_right = 2131690150;
    public static final int auto_focus = 2131689476;
    public static final int automatic = 2131689537;
    public static final int back_button = 2131689854;
    public static final int back_member_card = 2131690173;
    public static final int background = 2131690198;
    public static final int background_button = 2131689904;
    public static final int background_card = 2131689609;
    public static final int background_code = 2131690160;
    public static final int background_cu_games_image = 2131689962;
    public static final int background_form = 2131690301;
    public static final int background_member_card = 2131690174;
    public static final int badge = 2131689771;
    public static final int balloon_inner_layout = 2131690003;
    public static final int balloon_item_image = 2131690004;
    public static final int balloon_item_snippet = 2131690006;
    public static final int balloon_item_title = 2131690005;
    public static final int balloon_main_layout = 2131690002;
    public static final int barcode_image_view = 2131689665;
    public static final int beginning = 2131689502;
    public static final int bg = 2131690237;
    /**
     * The "bg_" prefix makes this a separate constant from brand_detail_header_follow_section. The
     * values are 2131690085 here and 2131690082 there.
     */
    public static final int bg_brand_detail_header_follow_section = 2131690085;
    public static final int bg_brand_detail_header_section_gallery = 2131690050;
    public static final int bg_button = 2131690154;
    public static final int bg_datepicker_form = 2131690041;
    public static final int bg_dropdown_form = 2131690046;
    public static final int bg_event_detail_header_checkin_section = 2131690088;
    public static final int bg_link_form = 2131690143;
    public static final int bg_login = 2131690151;
    public static final int bg_menu_icon = 2131690140;
    public static final int bg_menu_icon_bottom = 2131690229;
    public static final int bg_menu_icon_top = 2131690226;
    public static final int bg_normal_text_form = 2131690072;
    public static final int bg_oneselect_form = 2131690274;
    public static final int bg_page = 2131690285;
    public static final int bg_spinner = 2131690047;
    public static final int bg_switch_form = 2131690326;
    public static final int bg_text_result = 2131690044;
    public static final int bookmark_title = 2131689649;
    public static final int bookmark_url = 2131689650;
    public static final int bottom = 2131689527;
    public static final int bottom_text = 2131689978;
    public static final int box_count = 2131689532;
    public static final int brand_branch_scrollview = 2131690007;
    public static final int brand_detail_branch_listview = 2131690027;
    public static final int brand_detail_coupon_listview = 2131690017;
    /**
     * This spelling and brand_detail_description (2131690022) are two different names with
     * different values, and this one holds 2131690024. Renaming either to match the other would
     * break every reference compiled against it.
     */
    public static final int brand_detail_decription_text = 2131690024;
    public static final int brand_detail_description = 2131690022;
    public static final int brand_detail_facebook_layout = 2131690021;
    public static final int brand_detail_head_desc_text = 2131690023;
    public static final int brand_detail_header_brand_name = 2131690081;
    /**
     * The event_detail_header_* constants below use parallel suffixes but carry their own values.
     * This one is 2131690082, and event_detail_header_follow_section is 2131690084, so the two
     * families are not interchangeable.
     */
    public static final int brand_detail_header_follow_section = 2131690082;
    public static final int brand_detail_header_follow_text = 2131690083;
    public static final int brand_detail_header_image = 2131690080;
    public static final int brand_detail_header_section_gallery = 2131690013;
    public static final int brand_detail_member_card_listview = 2131690020;
    public static final int brand_detail_no_content_available_text = 2131690016;
    public static final int brand_detail_picture = 2131690025;
    public static final int brand_detail_picture_gallery = 2131690026;
    public static final int brand_detail_promotion_listview = 2131690018;
    public static final int brand_detail_section_item_textview = 2131690142;
    public static final int brand_detail_stamp_card_listview = 2131690019;
    public static final int brand_detail_stamp_listview = 2131690029;
    public static final int brand_name = 2131690009;
    public static final int brand_picture_item_frame_cover = 2131690098;
    public static final int brand_picture_item_image = 2131690099;
    public static final int btm_date = 2131689763;
    public static final int btm_detail = 2131689764;
    public static final int btm_text_rela = 2131689762;
    /**
     * The btn_ and bt_ prefixes are part of the names. btn_cancel (2131690341), bt_cancel
     * (2131689930) and cancel (2131690273) are three separate values, and a caller gets whichever
     * spelling it uses.
     */
    public static final int btn_cancel = 2131690341;
    public static final int btn_tba = 2131690248;
    public static final int btn_tweet = 2131690340;
    public static final int button = 2131689533;
    public static final int button_linear = 2131689759;
    public static final int bt_add_to_card = 2131690300;
    public static final int bt_buy_now = 2131690299;
    public static final int bt_cancel = 2131689930;
    public static final int bt_capture = 2131689660;
    public static final int bt_close = 2131689941;
    public static final int bt_email = 2131689958;
    public static final int bt_exit = 2131689960;
    public static final int bt_facebook = 2131689956;
    public static final int bt_fav = 2131689954;
    public static final int bt_ok = 2131690001;
    public static final int bt_passbook = 2131689959;
    public static final int bt_redeem = 2131689929;
    public static final int bt_reduce_point = 2131690163;
    public static final int bt_submit = 2131689690;
    public static final int bt_twitter = 2131689957;
    public static final int camerapreview = 2131689658;
    public static final int cancel = 2131690273;
    public static final int cancel_rela = 2131689768;
    public static final int card_title = 2131690156;
    public static final int category_section_gallery = 2131690148;
    public static final int cate_list = 2131689691;
    public static final int cate_textview = 2131690101;
    public static final int cate_tv = 2131689687;
    public static final int center = 2131689536;
    public static final int check_out = 2131690260;
    public static final int checkbox = 2131689555;
    public static final int choose_image = 2131690077;
    public static final int code_card = 2131689610;
    public static final int code_edit_text = 2131690161;
    public static final int code_imageview = 2131689612;
    public static final int code_relative = 2131689755;
    public static final int code_text = 2131689758;
    public static final int collapseActionView = 2131689511;
    public static final int colon = 2131689757;
    public static final int comment_cancel_button = 2131690035;
    public static final int comment_post_button = 2131690036;
    public static final int comment_text_box = 2131690034;
    /**
     * The name is used exactly as spelled here. Changing the spelling renames the field and breaks
     * every caller that refers to it.
     */
    public static final int comming_soon_text = 2131690037;
    public static final int com_facebook_body_frame = 2131689694;
    public static final int com_facebook_button_xout = 2131689696;
    public static final int com_facebook_fragment_container = 2131689692;
    public static final int com_facebook_login_activity_progress_bar = 2131689693;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131689698;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131689697;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131689695;
    public static final int confirm_bt = 2131689715;
    public static final int content = 2131689517;
    public static final int contents_supplement_text_view = 2131689675;
    public static final int contents_text_view = 2131689674;
    public static final int container_view = 2131690171;
    public static final int control = 2131689887;
    /**
     * Distinct from brand_detail_coupon_listview, which has the same suffix. This one is
     * 2131690028 and that one is 2131690017.
     */
    public static final int coupon_listview = 2131690028;
    public static final int cover_button = 2131690145;
    public static final int cover_card = 2131689608;
    public static final int cover_redeemed = 2131690320;
    public static final int date_created_textview = 2131689816;
    public static final int date_submited_textview = 2131689817;
    public static final int datepicker_dialog = 2131690039;
    /**
     * These three values are consecutive (2131689477, 2131689478, 2131689479), so they can serve
     * as separate case labels in one switch. Two labels in a switch that shared a value would be a
     * compile error.
     */
    public static final int decode = 2131689477;
    public static final int decode_failed = 2131689478;
    public static final int decode_succeeded = 2131689479;
    public static final int decor_content_parent = 2131689561;
    public static final int default_activity_button = 2131689550;
    public static final int desc_form = 2131690057;
    public static final int desc_textview = 2131689908;
    public static final int detail_add_comment = 2131690121;
    public static final int detail_add_comment_cover_layout = 2131690120;
    public static final int detail_application_name = 2131689808;
    public static final int detail_bookmark = 2131690096;
    public static final int detail_cooldown_timer_use = 2131690092;
    public static final int detail_desc_detail = 2131690108;
    public static final int detail_desc_header = 2131690107;
    public static final int detail_description_layout = 2131690119;
    public static final int detail_image = 2131689806;
    public static final int detail_launch_application = 2131689809;
    public static final int detail_logo = 2131689810;
    public static final int detail_share_email = 2131690095;
    public static final int detail_share_facebook = 2131690093;
    public static final int detail_share_twitter = 2131690094;
    public static final int detail_stamp_brand = 2131690117;
    public static final int detail_stamp_name = 2131690116;
    public static final int detail_subtitle = 2131690111;
    public static final int detail_title = 2131690110;
    public static final int detail_use_button = 2131690090;
    public static final int detail_warning_use = 2131690091;
    public static final int detail_web_desc = 2131690012;
    public static final int dialog = 2131689522;
    public static final int dialog_nearby_list = 2131690267;
    public static final int disableHome = 2131689495;
    /**
     * Paired with never_display (2131689539). always and never hold different numbers (2131689510
     * and 2131689513), so the two-word names are not aliases of the single-word ones.
     */
    public static final int display_always = 2131689538;
    public static final int done_button = 2131689624;
    public static final int dropdown = 2131689523;
    public static final int edit_query = 2131689565;
    public static final int edit_text_view = 2131690073;
    public static final int email_forget_password_value = 2131689844;
    public static final int email_user = 2131689889;
    public static final int encode_view = 2131689848;
    public static final int end = 2131689503;
    public static final int error_console = 2131690075;
    public static final int error_text = 2131689615;
    public static final int event_detail_campaign_listview = 2131690051;
    public static final int event_detail_description = 2131690052;
    public static final int event_detail_header_checkin_section = 2131690087;
    public static final int event_detail_header_checkin_text = 2131690089;
    public static final int event_detail_header_follow_section = 2131690084;
    public static final int event_detail_header_follow_text = 2131690086;
    public static final int expand_activities_button = 2131689548;
    public static final int expanded_menu = 2131689554;
    public static final int faq = 2131689900;
    public static final int faq_linear = 2131689899;
    public static final int feed_listview = 2131690203;
    public static final int filter_by_tv = 2131689689;
    public static final int footer_tab_navigation_bar = 2131690333;
    public static final int footer_tab_navigation_bg = 2131690123;
    public static final int footer_tab_navigation_menu_icon = 2131690124;
    public static final int footer_tab_navigation_menu_layout = 2131690122;
    public static final int footer_tab_navigation_menu_text = 2131690125;
    public static final int footer_view = 2131690332;
    public static final int forget = 2131689892;
    public static final int forget_password_textview = 2131689589;
    public static final int form_custom_submit_btn = 2131690054;
    public static final int form_scrollview = 2131690055;
    public static final int format_text_view = 2131689667;
    public static final int format_text_view_label = 2131689666;
    public static final int fragment_action = 2131690118;
    public static final int fragment_content = 2131690349;
    /**
     * The frame_* constants that follow share only a name prefix with this one. Their values are
     * unrelated, for example frame_fragment is 2131689592 and frame_map is 2131690010.
     */
    public static final int frame = 2131689773;
    public static final int frameitem = 2131690197;
    public static final int framemenu = 2131690194;
    public static final int frame_bottom_stamp = 2131690321;
    public static final int frame_brand_detail_header_image = 2131690079;
    public static final int frame_button = 2131690153;
    public static final int frame_cate = 2131690100;
    public static final int frame_code = 2131690159;
    public static final int frame_favorite = 2131689953;
    public static final int frame_fragment = 2131689592;
    public static final int frame_grid_stamp = 2131690319;
    public static final int frame_image = 2131689805;
    public static final int frame_map = 2131690010;
    public static final int frame_menu_grid_item = 2131690209;
    public static final int frame_menu_viewpager = 2131689910;
    public static final int frame_spinner = 2131690049;
    public static final int frame_tier = 2131690169;
    public static final int front_member_card = 2131690172;
    public static final int fullscreen = 2131689520;
    public static final int fullscreen_custom_content = 2131690074;
    public static final int gallery_btn = 2131689661;
    public static final int gallery_text = 2131689625;
    public static final int get_card_have_card = 2131689605;
    public static final int get_card_not_have_card = 2131689606;
    public static final int get_card_title = 2131689603;
    public static final int gps_cancel_button = 2131690070;
    public static final int gps_sett_button = 2131690069;
    public static final int gps_text = 2131690067;
    public static final int grid_menu_viewpager = 2131690208;
    public static final int grid_stamp = 2131690314;
    /**
     * grid_view (2131690063) and gridview (2131689627) differ only by an underscore but hold
     * different values.
     */
    public static final int grid_view = 2131690063;
    public static final int gridview = 2131689627;
    public static final int head_tba = 2131690243;
    public static final int header = 2131689992;
    public static final int help_contents = 2131689853;
    /**
     * The capital L separates highLight1 to highLight3 and highLight_middle from highlight_action
     * (2131690113). A caller that lowercases the name reaches a different constant or none at all.
     */
    public static final int highLight1 = 2131689972;
    public static final int highLight2 = 2131689973;
    public static final int highLight3 = 2131689974;
    public static final int highLight_middle = 2131690139;
    public static final int highlight_action = 2131690113;
    public static final int history_button = 2131690179;
    public static final int history_detail = 2131689856;
    public static final int history_title = 2131689855;
    public static final int home = 2131689480;
    public static final int homeAsUp = 2131689496;
    public static final int hybrid = 2131689507;
    public static final int icon = 2131689552;
    public static final int ifRoom = 2131689512;
    public static final int imageLayout = 2131690232;
    public static final int imageMetroStyle = 2131690233;
    public static final int image = 2131689549;
    /**
     * Not the same as image_view (2131689849). This one is 2131689630, so the camel-case and
     * underscore forms are independent.
     */
    public static final int imageView1 = 2131689630;
    public static final int image_arrow = 2131690146;
    public static final int image_button_frame = 2131690328;
    public static final int image_check = 2131689631;
    public static final int image_left = 2131689598;
    public static final int image_right = 2131689599;
    public static final int image_select_border = 2131689632;
    public static final int image_tier_view = 2131690170;
    public static final int image_tutorial = 2131689862;
    public static final int image_view = 2131689849;
    public static final int imagerelative = 2131690222;
    public static final int imageview_product_detail = 2131689754;
    public static final int img_arrow = 2131690214;
    public static final int img_logo = 2131690213;
    public static final int index_text = 2131690351;
    public static final int index_textview = 2131690065;
    public static final int inline = 2131689535;
    public static final int intro_img = 2131689894;
    public static final int inventory_stock = 2131690291;
    public static final int item = 2131689995;
    public static final int item_comment_comment = 2131690106;
    public static final int item_comment_right_text = 2131690104;
    public static final int item_comment_user_image = 2131690103;
    public static final int item_comment_user_name = 2131690105;
    public static final int item_content_panel = 2131689977;
    public static final int item_highlight_image = 2131690126;
    public static final int item_highlight_text = 2131690127;
    public static final int item_image = 2131689872;
    public static final int item_in_cart = 2131690284;
    public static final int item_lastest_update = 2131689874;
    public static final int item_listview_bottom_text = 2131689704;
    public static final int item_listview_hightlight_section = 2131690128;
    public static final int item_listview_image = 2131689701;
    public static final int item_listview_middle_text = 2131689703;
    public static final int item_listview_price_text = 2131689980;
    public static final int item_listview_price_unit_text = 2131689981;
    public static final int item_listview_right_content = 2131690133;
    public static final int item_listview_status_text = 2131689991;
    public static final int item_listview_top_text = 2131689702;
    public static final int item_loading_panel = 2131690130;
    public static final int item_loadingview = 2131689705;
    public static final int item_menu_button_icon = 2131690181;
    public static final int item_menu_icon = 2131690135;
    public static final int item_menu_icon_bottom = 2131690230;
    public static final int item_menu_icon_top = 2131690227;
    public static final int item_menu_text = 2131690136;
    public static final int item_menu_text_bottom = 2131690231;
    public static final int item_menu_text_top = 2131690228;
    public static final int item_menucategory = 2131690200;
    /**
     * The numbered series item_menutext, item_menutext2 and item_menutext3 is not contiguous
     * (2131690184, 2131690187, 2131690189). The next member cannot be computed by adding one.
     */
    public static final int item_menutext = 2131690184;
    public static final int item_menutext2 = 2131690187;
    public static final int item_menutext3 = 2131690189;
    public static final int item_text_amount = 2131689987;
    public static final int item_text_name = 2131689982;
    public static final int item_text_new_price = 2131689986;
    public static final int item_text_old_price = 2131689985;
    public static final int item_text_variant = 2131689983;
    public static final int item_title = 2131689873;
    public static final int l2 = 2131690204;
    public static final int large = 2131689540;
    public static final int lastest_update_textview = 2131689815;
    public static final int launch_product_query = 2131689481;
    public static final int layout_root = 2131690338;
    public static final int left = 2131689515;
    public static final int left_button = 2131690175;
    public static final int line = 2131689594;
    public static final int line_bottom = 2131689936;
    /**
     * A "2" suffix does not mean a larger value: line_image2 is 2131690207, below this constant's
     * 2131690220.
     */
    public static final int line_image = 2131690220;
    public static final int line_image2 = 2131690207;
    public static final int line_top = 2131689932;
    public static final int linearLayout1 = 2131690030;
    public static final int linear_button = 2131689928;
    public static final int linear_contain_widget = 2131690053;
    public static final int linear_control = 2131689724;
    public static final int linear_email = 2131689583;
    public static final int linear_hscroll = 2131690216;
    public static final int linear_indicator_page = 2131690062;
    public static final int linear_item = 2131690141;
    public static final int linear_listview = 2131690217;
    public static final int linear_listview_menu = 2131689963;
    public static final int linear_menu_adapter_aof01 = 2131690238;
    public static final int linear_menu_indicator = 2131690250;
    public static final int linear_metro = 2131690224;
    public static final int linear_normaltext = 2131690042;
    public static final int linear_nut = 2131690212;
    /**
     * Each linear_order_* constant holds its own number, and the or_*, order_* and *_tv constants
     * below hold others. For example linear_order_date is 2131689737 while or_date is 2131689738.
     */
    public static final int linear_order_date = 2131689737;
    public static final int linear_order_no = 2131689734;
    public static final int linear_order_ship_cost = 2131689746;
    public static final int linear_order_status = 2131689740;
    public static final int linear_order_total_amount_due = 2131689749;
    public static final int linear_order_total_price = 2131689743;
    public static final int linear_password = 2131689586;
    public static final int linear_popup = 2131689952;
    public static final int linear_price = 2131689984;
    public static final int linear_product_indicator = 2131690298;
    public static final int linear_share = 2131689955;
    public static final int linear_text = 2131690218;
    public static final int linear_tier = 2131690166;
    public static final int linear_title = 2131690109;
    public static final int linear_total_price = 2131690296;
    public static final int linear_variant = 2131690294;
    public static final int linearbtm = 2131689898;
    public static final int linearframe = 2131690234;
    public static final int linebar = 2131690202;
    public static final int liner = 2131690060;
    public static final int listMode = 2131689492;
    public static final int list_item = 2131689551;
    public static final int list_view_search_box = 2131689997;
    public static final int listview = 2131689885;
    public static final int listview_reward = 2131690164;
    public static final int loading_descript_text = 2131689968;
    public static final int loading_progress_bar = 2131689970;
    public static final int loading_progress_text = 2131689969;
    public static final int location_name = 2131690008;
    public static final int login_as = 2131689595;
    public static final int login_button = 2131689891;
    public static final int login_cardcut = 2131689580;
    public static final int login_email = 2131689596;
    public static final int login_email_title = 2131689584;
    public static final int login_email_value = 2131689585;
    public static final int login_facebook_connect_button = 2131690152;
    public static final int login_login_button = 2131689590;
    public static final int login_logo = 2131689579;
    public static final int login_password_title = 2131689587;
    public static final int login_password_value = 2131689588;
    public static final int login_rbs_logo = 2131689581;
    public static final int login_rela = 2131689886;
    public static final int login_signup_button = 2131689591;
    public static final int logo_control = 2131689875;
    public static final int logo_image = 2131690254;
    public static final int logo_imageview = 2131690206;
    public static final int logoimage = 2131690191;
    public static final int main_content = 2131690076;
    public static final int main_layout_widget = 2131690040;
    /**
     * Three constants differ only in case and underscores: mainlayout (2131690201), main_layout
     * (2131690331) and mainLayout (2131690334). Each name selects its own number.
     */
    public static final int mainlayout = 2131690201;
    public static final int mall_distance = 2131689994;
    public static final int mall_name = 2131689993;
    public static final int map = 2131690011;
    public static final int margin = 2131689521;
    public static final int membercard_cover = 2131690157;
    public static final int menu_button = 2131690193;
    public static final int menu_button_grid = 2131690180;
    public static final int menu_button_viewpager = 2131690182;
    public static final int menu_buttonup = 2131690196;
    public static final int menu_gridview = 2131690195;
    public static final int menu_linear = 2131690210;
    public static final int menu_listview = 2131690221;
    public static final int menu_logo = 2131690236;
    public static final int menu_logout = 2131690510;
    public static final int menu_page_bg = 2131690190;
    public static final int menu_refresh = 2131690509;
    public static final int menu_verti = 2131690256;
    /**
     * menu_viewpager (2131689852) and menu_viewpager2 (2131690253) are far apart in value. The
     * suffix carries no arithmetic relation.
     */
    public static final int menu_viewpager = 2131689852;
    public static final int menu_viewpager2 = 2131690253;
    public static final int menuimage = 2131689883;
    public static final int menuimagebtm = 2131689881;
    public static final int menuimageframebtm = 2131689880;
    public static final int menuimageframetop = 2131689877;
    public static final int menuimagetop = 2131689878;
    public static final int menulogoimage = 2131689876;
    public static final int menutext = 2131689884;
    public static final int message_left_layout = 2131690102;
    public static final int messenger_send_button = 2131689911;
    public static final int meta_text_view = 2131689673;
    public static final int meta_text_view_label = 2131689672;
    public static final int metro_listview = 2131690241;
    public static final int middle = 2131689504;
    public static final int middle_text = 2131689989;
    public static final int middlelayout = 2131690225;
    public static final int mid = 2131690185;
    public static final int msg_box = 2131690306;
    public static final int name_card = 2131689611;
    public static final int navigation_cover = 2131689681;
    public static final int nearby_dialog_bg = 2131690266;
    public static final int never = 2131689513;
    public static final int never_display = 2131689539;
    public static final int next_button = 2131690315;
    public static final int none = 2131689497;
    public static final int normal = 2131689493;
    public static final int new_price = 2131690290;
    public static final int old_price = 2131690289;
    public static final int once_image = 2131690350;
    public static final int open_graph = 2131689529;
    /**
     * order_date (2131689727), or_date (2131689738), order_date_tv (2131689739) and
     * order_date_left (2131690277) are four separate values that share a word.
     */
    public static final int order_date = 2131689727;
    public static final int order_date_desc = 2131689728;
    public static final int order_date_left = 2131690277;
    public static final int order_date_tv = 2131689739;
    public static final int or_date = 2131689738;
    /**
     * or_no (2131689735) and order_no (2131689725) are distinct, and neither is derived from the
     * other.
     */
    public static final int or_no = 2131689735;
    public static final int order_id_tv = 2131689736;
    public static final int order_left = 2131690276;
    public static final int order_no = 2131689725;
    public static final int order_no_desc = 2131689726;
    public static final int order_status_tv = 2131689742;
    public static final int package_expire_textview = 2131689819;
    public static final int package_textview = 2131689818;
    public static final int page = 2131689530;
    public static final int page_number_view = 2131689945;
    public static final int photo_imageView = 2131689924;
    public static final int photo_name_textview = 2131690066;
    /**
     * payment_stat (2131689731), pay_stat (2131689741) and payment_status (2131690279) are three
     * separate constants with overlapping names.
     */
    public static final int payment_stat = 2131689731;
    public static final int payment_stat_desc = 2131689732;
    public static final int pin_image = 2131689996;
    /**
     * Three similar names hold three values: point_textview 2131690177, point_text_view 2131690165
     * and text_point_view 2131690168.
     */
    public static final int point_textview = 2131690177;
    public static final int point_title = 2131689616;
    /**
     * The numbered point constants interleave by value. point_title_1 is 2131689617, point_unit_1
     * is 2131689618, point_1 is 2131689619, and the _2 set follows at 2131689620 to 2131689622, so
     * the value order differs from the declaration order here.
     */
    public static final int point_1 = 2131689619;
    public static final int point_2 = 2131689622;
    public static final int point_title_1 = 2131689617;
    public static final int point_title_2 = 2131689620;
    public static final int point_unit_1 = 2131689618;
    public static final int point_unit_2 = 2131689621;
    public static final int partition_desc = 2131689907;
    public static final int password_user = 2131689890;
    public static final int pay_stat = 2131689741;
    public static final int payment_left = 2131690278;
    public static final int payment_status = 2131690279;
    public static final int point_text_view = 2131690165;
    public static final int popup_bg = 2131690287;
    public static final int preview_view = 2131689662;
    public static final int previewer = 2131689888;
    public static final int previous_button = 2131690317;
    public static final int price_text = 2131689979;
    public static final int price_unit_text = 2131690264;
    public static final int primaryMenu = 2131689518;
    public static final int product_name = 2131689710;
    public static final int product_price = 2131690097;
    public static final int product_amount = 2131689712;
    public static final int product_container = 2131689708;
    public static final int product_vat = 2131689709;
    public static final int product_tax = 2131689711;
    public static final int product_total_amount = 2131689713;
    public static final int product_total_price = 2131689714;
    public static final int progressBarImage = 2131689925;
    public static final int progressBar1 = 2131689602;
    public static final int progress_circular = 2131689482;
    public static final int progress_horizontal = 2131689483;
    public static final int progress_indicator = 2131690507;
    public static final int qr_status_bottom = 2131689679;
    public static final int qr_status_top = 2131689680;
    public static final int query_button = 2131689943;
    public static final int quantity_text = 2131690262;
    public static final int query_text_view = 2131689942;
    public static final int quit = 2131689484;
    public static final int radio = 2131689557;
    public static final int radiogroup_dialog = 2131690271;
    public static final int redeem_button = 2131690323;
    public static final int register_text = 2131690158;
    public static final int rela = 2131690137;
    public static final int rela1 = 2131689961;
    public static final int rela_control = 2131689717;
    public static final int rela_detail = 2131689718;
    public static final int rela_details = 2131689721;
    public static final int rela_login_logo = 2131689893;
    public static final int relaafter = 2131690242;
    public static final int relative = 2131690205;
    /**
     * Distinct from relatie_price, which is missing a letter and holds 2131690288 against this
     * 2131690263. The two names are not interchangeable.
     */
    public static final int relative_price = 2131690263;
    public static final int relative_quantity = 2131690261;
    public static final int relatie_price = 2131690288;
    public static final int relative_amount = 2131690292;
    public static final int relative_total = 2131690295;
    public static final int relative_adapter = 2131689975;
    public static final int relative_bg = 2131689965;
    public static final int relative_text = 2131689976;
    public static final int relative_border = 2131689707;
    public static final int relative_bottom = 2131689593;
    public static final int relative_bg_mask = 2131689659;
    public static final int relative_button = 2131689767;
    public static final int relative_category_section = 2131690147;
    public static final int relative_code = 2131689931;
    public static final int relative_component = 2131690112;
    public static final int relative_content = 2131689600;
    public static final int relative_description_progress = 2131689967;
    public static final int relative_get_card = 2131689604;
    public static final int relative_imageview = 2131689753;
    public static final int relative_item = 2131690134;
    public static final int relative_linkpage = 2131690144;
    public static final int relative_list = 2131690265;
    public static final int relative_loading_and_error = 2131689601;
    public static final int relative_menu_text = 2131689905;
    public static final int relative_my_cart_bottom = 2131690259;
    public static final int relative_name_launch = 2131689807;
    public static final int relative_no_item = 2131690071;
    public static final int relative_order_detail = 2131690275;
    public static final int relative_popup = 2131689629;
    public static final int relative_progress = 2131689966;
    public static final int relative_show_card = 2131689607;
    public static final int relative_stampcard_title = 2131690115;
    public static final int relative_switch = 2131690327;
    public static final int relative_timer = 2131689938;
    public static final int relative_top = 2131689804;
    public static final int relative_top_text = 2131689733;
    public static final int relative_tutorial = 2131689971;
    public static final int relative_webview = 2131690343;
    public static final int restart_preview = 2131689485;
    public static final int result_button_view = 2131689676;
    public static final int result_list_view = 2131689944;
    public static final int result_view = 2131689664;
    public static final int return_scan_result = 2131689486;
    public static final int reward_button = 2131690178;
    public static final int right = 2131689516;
    public static final int right_button = 2131690176;
    public static final int rltvLayoutTest = 2131690344;
    public static final int robinson_linear = 2131690129;
    public static final int satellite = 2131689508;
    public static final int scan_tba = 2131690247;
    public static final int scroll_view = 2131689716;
    public static final int scrollview_metro = 2131690223;
    /**
     * The spelling seach_text is the field's name. It differs from search_src_text (2131689572),
     * and this one is 2131689688.
     */
    public static final int seach_text = 2131689688;
    public static final int search_badge = 2131689567;
    public static final int search_bar = 2131689566;
    public static final int search_book_contents_failed = 2131689487;
    public static final int search_book_contents_succeeded = 2131689488;
    public static final int search_button = 2131689568;
    public static final int search_close_btn = 2131689573;
    public static final int search_edit_frame = 2131689569;
    public static final int search_go_btn = 2131689575;
    public static final int search_mag_icon = 2131689570;
    public static final int search_plate = 2131689571;
    public static final int search_src_text = 2131689572;
    public static final int search_voice_btn = 2131689576;
    public static final int secondaryMenu = 2131689519;
    public static final int section_left_cover = 2131690014;
    public static final int section_right_cover = 2131690015;
    public static final int selected_view = 2131689489;
    public static final int send_msg = 2131690303;
    public static final int send_msg_cover = 2131690302;
    public static final int settings_login = 2131690308;
    public static final int settings_logout = 2131690307;
    public static final int settings_logout_image = 2131689597;
    public static final int share_app_button = 2131689947;
    public static final int share_bookmark_button = 2131689948;
    public static final int share_contact_button = 2131689949;
    public static final int share_clipboard_button = 2131689950;
    public static final int share_text_view = 2131689951;
    public static final int shopper_button = 2131689677;
    /**
     * Distinct from ship_cost (2131689747). This one is 2131690282, so code that mixes the short
     * and long forms reads different numbers.
     */
    public static final int shipping_cost = 2131690282;
    public static final int shipping_left = 2131690281;
    public static final int shortcut = 2131689556;
    public static final int showCustom = 2131689498;
    public static final int showHome = 2131689499;
    public static final int showTitle = 2131689500;
    public static final int ship_price_tv = 2131689748;
    public static final int ship_cost = 2131689747;
    public static final int signup_text = 2131689896;
    public static final int signup_button = 2131689897;
    public static final int signup_logo = 2131690309;
    public static final int signup_rela = 2131689895;
    public static final int signup_signup_button = 2131690311;
    public static final int signup_text_title = 2131690310;
    public static final int slidezone = 2131690192;
    public static final int slidingmenumain = 2131690348;
    public static final int small = 2131689541;
    public static final int snippet = 2131689772;
    public static final int snippet_view = 2131689946;
    public static final int spinner = 2131690048;
    public static final int splash_bg = 2131690312;
    public static final int split_action_bar = 2131689490;
    public static final int standard = 2131689534;
    /**
     * status_text (2131689990) and status_textview (2131689811) are separate values despite the
     * shared prefix.
     */
    public static final int status_text = 2131689990;
    public static final int status_view = 2131689678;
    public static final int status_img = 2131689812;
    public static final int status_textview = 2131689811;
    public static final int stamp1 = 2131690313;
    public static final int stamp_opa_bot = 2131690132;
    public static final int stamp_relative = 2131690131;
    public static final int stampcard_action = 2131690114;
    public static final int stampcard_code = 2131690324;
    public static final int stampcard_date = 2131690325;
    public static final int stampcard_view = 2131690318;
    public static final int submit_area = 2131689574;
    public static final int submit_button = 2131690162;
    public static final int tabMode = 2131689494;
    public static final int tab_btm = 2131690257;
    public static final int tab_top = 2131690255;
    public static final int tabcontrolledmapview = 2131690268;
    public static final int terrain = 2131689509;
    /**
     * textView1 (2131690249) and text_view (2131690043) are independent constants. Only the exact
     * spelling selects each one.
     */
    public static final int textView1 = 2131690249;
    public static final int text_redeem = 2131689769;
    public static final int text_card = 2131690316;
    public static final int text_code = 2131689934;
    public static final int text_code_header = 2131689933;
    public static final int text_code_last_used = 2131689935;
    public static final int text_desc = 2131689927;
    public static final int text_head_timer = 2131689937;
    public static final int text_how_to_use = 2131689760;
    public static final int text_no_cate = 2131690286;
    public static final int text_point_view = 2131690168;
    public static final int text_timer = 2131689939;
    public static final int text_title = 2131689926;
    public static final int text_view = 2131690043;
    public static final int text_view_down = 2131690335;
    public static final int text_view_result = 2131690045;
    public static final int text_watch_now = 2131689761;
    public static final int text_your_code = 2131689756;
    public static final int text_menu_adapter_aof01 = 2131690240;
    public static final int text_the_1_card = 2131689582;
    public static final int text_tier_view = 2131690167;
    public static final int the1card_logo = 2131689613;
    public static final int the1card_sponsor = 2131689614;
    public static final int time_text_view = 2131689671;
    public static final int time_text_view_label = 2131689670;
    public static final int title = 2131689553;
    public static final int title_form = 2131690056;
    public static final int tips_viewpager = 2131690337;
    public static final int title_menu = 2131689909;
    public static final int title_textview = 2131689906;
    public static final int top = 2131689528;
    public static final int to_box = 2131690305;
    public static final int top_details = 2131689722;
    public static final int top_detail = 2131689719;
    public static final int topMsg = 2131690304;
    public static final int top_bar = 2131689623;
    public static final int top_header_title_textv = 2131689863;
    public static final int top_navigation_bar = 2131689577;
    public static final int top_text = 2131689988;
    public static final int top_text_K_vision = 2131689766;
    public static final int top_text_product_detail = 2131689706;
    public static final int top_text_use_code = 2131689752;
    public static final int topbar_navigation_bg = 2131689682;
    public static final int topbar_navigation_left_button = 2131689683;
    public static final int topbar_navigation_logo = 2131689685;
    public static final int topbar_navigation_right_button = 2131689686;
    public static final int topbar_navigation_title_text = 2131689684;
    /**
     * total (2131689729), total_price (2131689744) and total_text (2131689626) are three values,
     * so a partial name match picks the wrong one.
     */
    public static final int total = 2131689729;
    public static final int total_amount_due = 2131689750;
    public static final int total_amount_due_tv = 2131689751;
    public static final int total_amount_left = 2131690283;
    public static final int total_desc = 2131689730;
    public static final int total_left = 2131690280;
    public static final int total_price_tv = 2131689745;
    public static final int total_price = 2131689744;
    public static final int total_price_unit = 2131690297;
    public static final int total_text = 2131689626;
    public static final int tweet_text = 2131690339;
    public static final int triangle = 2131689525;
    public static final int tv = 2131689871;
    public static final int txt_paging = 2131690270;
    public static final int type_text_view = 2131689669;
    public static final int type_text_view_label = 2131689668;
    public static final int underline = 2131689526;
    public static final int unit_timer = 2131689940;
    public static final int unknown = 2131689531;
    public static final int up = 2131689491;
    public static final int useLogo = 2131689501;
    public static final int use_button = 2131690322;
    /**
     * The spelling "submited" belongs to this name and to date_submited_textview (2131689817).
     * Correcting it in one place and not the other would leave callers pointing at different
     * fields.
     */
    public static final int version_submited_textview = 2131689814;
    public static final int version_textview = 2131689813;
    public static final int video_View = 2131690347;
    public static final int viewfinder_view = 2131689663;
    public static final int viewpager_menu_button = 2131690061;
    /**
     * view_pager (2131690032) and pager (2131690064) are separate constants, and pager_tab_strip
     * (2131690033) sits next to view_pager in value, not next to pager.
     */
    public static final int view_pager = 2131690032;
    public static final int warning_img = 2131689998;
    public static final int warning_subtitle = 2131690000;
    public static final int warning_title = 2131689999;
    public static final int webview_content = 2131690038;
    public static final int webview_description = 2131690059;
    public static final int webview_detail = 2131689720;
    public static final int webview_detail_condition = 2131689723;
    public static final int webview_detail_rela = 2131689765;
    public static final int webview_fragment = 2131690342;
    public static final int webview_title = 2131690058;
    public static final int webview_twitter = 2131689628;
    public static final int widget_button = 2131690155;
    public static final int withText = 2131689514;
    public static final int wrap_content = 2131689524;
    public static final int youtube_view = 2131690346;
    /**
     * Differs from mainLayout on the next line and from mainlayout above only in how the words are
     * joined. Each of the three compiles to its own number.
     */
    public static final int main_layout = 2131690331;
    public static final int mainLayout = 2131690334;
    public static final int relativeframe = 2131690235;
    public static final int rela_image = 2131689700;
    public static final int relascan = 2131690246;
    public static final int rela_myvoucher = 2131689699;
    public static final int image_tips = 2131690336;
    public static final int textreward = 2131690245;
    public static final int relatextreward = 2131690244;
    public static final int arrow_list = 2131690138;
    public static final int pager = 2131690064;
    public static final int pager_tab_strip = 2131690033;
    public static final int item_badge = 2131690251;
    public static final int product_viewpager = 2131690269;
    public static final int relatext = 2131690211;
    public static final int set = 2131690272;
    public static final int imagerobinson = 2131689578;
    public static final int menutexttop = 2131689879;
    public static final int menutextbtm = 2131689882;
    /**
     * imgcarousel, imgcarousel2 and imgcarousel3 hold 2131690183, 2131690186 and 2131690188, so
     * the gaps between members are not uniform.
     */
    public static final int imgcarousel = 2131690183;
    public static final int img_on = 2131690329;
    public static final int img_off = 2131690330;
    public static final int imgcarousel2 = 2131690186;
    public static final int imgcarousel3 = 2131690188;
    public static final int menu_frame_grid_fragment = 2131690258;
    public static final int hscroll = 2131690215;
    public static final int relative_layout_slide_menu = 2131690252;
    /**
     * Shares the menu_adapter_aof01 suffix with linear_menu_adapter_aof01 (2131690238) and
     * text_menu_adapter_aof01 (2131690240). This one sits between them at 2131690239, but each is
     * still reached only by its full name.
     */
    public static final int img_menu_adapter_aof01 = 2131690239;
}
