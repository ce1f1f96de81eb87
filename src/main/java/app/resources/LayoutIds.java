/*
 * Maps each layout name to a fixed int id, and callers only read these constants. Every field is a
 * public static final int set from a literal, so each is a compile-time constant: javac copies the
 * number into every class that reads it. Editing a value here therefore reaches those callers only
 * after they are recompiled too, and the same property lets these names serve as switch case
 * labels. Values rise strictly from top to bottom between 2130903040 and 2130903384, so no two
 * fields share an id. Some integers inside that span belong to no field.
 */
package app.resources;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    /**
     * Lowest id in the table, and every other field lies above it. The offset of any entry is its
     * value minus 2130903040; for example, abc_action_menu_layout gives 2130903044 - 2130903040 =
     * 4. From here down to adapter_image the ids go up by exactly one per field, 32 values from
     * 2130903040 to 2130903071 with none missing.
     */
    public final static int abc_action_bar_title_item = 2130903040;
    public final static int abc_action_bar_up_container = 2130903041;
    public final static int abc_action_bar_view_list_nav_layout = 2130903042;
    public final static int abc_action_menu_item_layout = 2130903043;
    public final static int abc_action_menu_layout = 2130903044;
    public final static int abc_action_mode_bar = 2130903045;
    public final static int abc_action_mode_close_item_material = 2130903046;
    public final static int abc_activity_chooser_view = 2130903047;
    public final static int abc_activity_chooser_view_include = 2130903048;
    public final static int abc_activity_chooser_view_list_item = 2130903049;
    public final static int abc_expanded_menu_layout = 2130903050;
    public final static int abc_list_menu_item_checkbox = 2130903051;
    public final static int abc_list_menu_item_icon = 2130903052;
    public final static int abc_list_menu_item_layout = 2130903053;
    public final static int abc_list_menu_item_radio = 2130903054;
    public final static int abc_popup_menu_item_layout = 2130903055;
    public final static int abc_screen_content_include = 2130903056;
    public final static int abc_screen_simple = 2130903057;
    public final static int abc_screen_simple_overlay_action_mode = 2130903058;
    public final static int abc_screen_toolbar = 2130903059;
    public final static int abc_search_dropdown_item_icons_2line = 2130903060;
    public final static int abc_search_view = 2130903061;
    public final static int abc_simple_dropdown_hint = 2130903062;
    public final static int activity_add_the_1_card_layout = 2130903063;
    public final static int activity_get_the_1_card_layout = 2130903064;
    /**
     * activity_main, main and almetra_activity_main are three separate fields with ids 2130903065,
     * 2130903124 and 2130903147. None aliases another, so a caller must pass the one it actually
     * means.
     */
    public final static int activity_main = 2130903065;
    public final static int activity_my_the_1_card_layout = 2130903066;
    public final static int activity_pick_gallery_image = 2130903067;
    public final static int activity_screen_for_robinson = 2130903068;
    public final static int activity_twitter_webview = 2130903069;
    public final static int activity_zoom_image_select = 2130903070;
    public final static int adapter_image = 2130903071;
    /**
     * No field holds 2130903072, because the previous field stops at 2130903071 and this one
     * starts at 2130903073. A new constant given the skipped value would keep the ascending order
     * only if declared between adapter_image and this field.
     */
    public final static int bookmark_picker_list_item = 2130903073;
    /**
     * Another single skipped value, 2130903074. From this field the ids run without a break up to
     * custom_info_window at 2130903091, seventeen values in all.
     */
    public final static int camera_activity_layout = 2130903075;
    public final static int capture = 2130903076;
    public final static int category_adaptor_popup = 2130903077;
    public final static int category_popup_layout = 2130903078;
    public final static int com_facebook_activity_layout = 2130903079;
    public final static int com_facebook_login_fragment = 2130903080;
    public final static int com_facebook_tooltip_bubble = 2130903081;
    /**
     * The two com_-prefixed groups here are not in alphabetical order of their names, yet their
     * ids still climb by one per field. Declaration order in this table follows the values, not
     * the names, so a new field is placed by its id.
     */
    public final static int com_almetra_tron_my_voucher = 2130903082;
    public final static int com_almetra_tron_order_summary = 2130903083;
    public final static int com_aldano_tron_howtouse = 2130903084;
    public final static int com_aldano_tron_order_history = 2130903085;
    public final static int com_aldano_tron_ordercomplete = 2130903086;
    public final static int com_aldano_tron_product_showcode = 2130903087;
    public final static int com_aldano_tron_productdetail = 2130903088;
    public final static int com_aldano_tron_tos = 2130903089;
    public final static int custom_info_contents = 2130903090;
    public final static int custom_info_window = 2130903091;
    /**
     * Two ids, 2130903092 and 2130903093, fall between custom_info_window and this field and
     * belong to no field. detail_layout follows directly at 2130903095.
     */
    public final static int detail_image_popup = 2130903094;
    public final static int detail_layout = 2130903095;
    /**
     * A larger hole than any above it: 2130903104 - 2130903095 - 1 = 8 ids, 2130903096 through
     * 2130903103, are held by no field.
     */
    public final static int dialog_forget_password = 2130903104;
    /**
     * From here the gaps shrink to single values. 2130903105 is skipped before this field,
     * 2130903107 before fragment_holder_layout and 2130903109 before help.
     */
    public final static int encode = 2130903106;
    public final static int fragment_holder_layout = 2130903108;
    public final static int help = 2130903110;
    public final static int history_list_item = 2130903111;
    /**
     * 2130903112 is skipped between history_list_item and this field, and inlcude_header then
     * follows directly at 2130903114.
     */
    public final static int image_tutorial_fragment_layout = 2130903113;
    public final static int inlcude_header = 2130903114;
    /**
     * Two skipped values, 2130903115 and 2130903116, precede item_layout. After it the ids again
     * climb by one through main at 2130903124.
     */
    public final static int item_layout = 2130903117;
    public final static int item_list = 2130903118;
    public final static int layout_menu_aof2l = 2130903119;
    public final static int layout_menu_aof2r = 2130903120;
    public final static int layout_menu_square = 2130903121;
    public final static int list_pro_layout = 2130903122;
    public final static int login_pro_layout = 2130903123;
    public final static int main = 2130903124;
    /**
     * 2130903125 is skipped before this field. The six messenger_button_send_ fields that follow
     * take the consecutive ids 2130903127 to 2130903132.
     */
    public final static int menu_sheet_layout = 2130903126;
    public final static int messenger_button_send_blue_large = 2130903127;
    public final static int messenger_button_send_blue_round = 2130903128;
    public final static int messenger_button_send_blue_small = 2130903129;
    public final static int messenger_button_send_white_large = 2130903130;
    public final static int messenger_button_send_white_round = 2130903131;
    public final static int messenger_button_send_white_small = 2130903132;
    /**
     * Three ids, 2130903133 to 2130903135, are skipped before this field. It opens the longest
     * unbroken run in the table: each field from here through slidingmenumain adds one, 2130903136
     * through 2130903347, which is 212 ids.
     */
    public final static int photo_detail_fragment = 2130903136;
    public final static int popup_confirm_redeem_layout = 2130903137;
    public final static int popup_showcode_redeem_layout = 2130903138;
    public final static int search_book_contents = 2130903139;
    public final static int search_book_contents_header = 2130903140;
    public final static int search_book_contents_list_item = 2130903141;
    public final static int share = 2130903142;
    public final static int share_popup_layout = 2130903143;
    public final static int shopening_m_pro_faq = 2130903144;
    /**
     * The name order breaks here, restarting near the front of the alphabet after
     * shopening_m_pro_faq. The id still moves by exactly one, from 2130903144 to 2130903145.
     */
    public final static int aldano_cu_games_menu = 2130903145;
    public final static int almetra_about_layout = 2130903146;
    public final static int almetra_activity_main = 2130903147;
    /**
     * This _pro variant has its own id, one above almetra_activity_main. A caller choosing a
     * variant must pass the suffixed field itself, since no shown code maps a base name to its
     * variants.
     */
    public final static int almetra_activity_main_pro = 2130903148;
    public final static int almetra_adapter_gridview_style_default = 2130903149;
    public final static int almetra_adapter_gridview_style_product = 2130903150;
    public final static int almetra_adapter_highlight_style_default = 2130903151;
    public final static int almetra_adapter_highlight_style_default_robinson = 2130903152;
    public final static int almetra_adapter_listview_style_big_image = 2130903153;
    public final static int almetra_adapter_listview_style_brand_branch = 2130903154;
    public final static int almetra_adapter_listview_style_default = 2130903155;
    public final static int almetra_adapter_listview_style_image_right = 2130903156;
    public final static int almetra_adapter_listview_style_my_cart = 2130903157;
    public final static int almetra_adapter_listview_style_order_detail = 2130903158;
    public final static int almetra_adapter_listview_style_order_history = 2130903159;
    public final static int almetra_adapter_listview_style_product = 2130903160;
    public final static int almetra_adapter_listview_style_stampcard = 2130903161;
    public final static int almetra_adapter_nearby_pinned_listview_style = 2130903162;
    public final static int almetra_adapter_store_location_style = 2130903163;
    public final static int almetra_album_gallery_layout = 2130903164;
    public final static int almetra_application_expired_layout = 2130903165;
    public final static int almetra_application_update_layout = 2130903166;
    public final static int almetra_balloon_nearby_overlay = 2130903167;
    public final static int almetra_brand_branch_detail_page = 2130903168;
    public final static int almetra_brand_detail_page_layout = 2130903169;
    public final static int almetra_brand_fragment = 2130903170;
    public final static int almetra_brand_gallery_layout = 2130903171;
    public final static int almetra_brand_section_adapter_layout = 2130903172;
    public final static int almetra_brandpage_fragment = 2130903173;
    public final static int almetra_comment_box_layout = 2130903174;
    public final static int almetra_content_not_found_component_layout = 2130903175;
    public final static int almetra_contentlist_detail_layout = 2130903176;
    public final static int almetra_datepicker_dialog = 2130903177;
    /**
     * The _bottom variant takes the next id after almetra_datepicker_widget, 2130903179 against
     * 2130903178. Variants sharing a stem are declared next to each other, so their ids are
     * adjacent.
     */
    public final static int almetra_datepicker_widget = 2130903178;
    public final static int almetra_datepicker_widget_bottom = 2130903179;
    public final static int almetra_detail_layout = 2130903180;
    public final static int almetra_dropdown_widget = 2130903181;
    public final static int almetra_dropdown_widget_head_body = 2130903182;
    public final static int almetra_event_detail_page_layout = 2130903183;
    public final static int almetra_form_custom = 2130903184;
    public final static int almetra_form_custom_3 = 2130903185;
    public final static int almetra_form_custom_fragment = 2130903186;
    public final static int almetra_fragment_menu_button = 2130903187;
    public final static int almetra_fragment_menu_button_grid = 2130903188;
    public final static int almetra_gallery_detail_layout = 2130903189;
    public final static int almetra_gallery_layout = 2130903190;
    public final static int almetra_gps_setting = 2130903191;
    public final static int almetra_grid_fragment_layout = 2130903192;
    public final static int almetra_head_body_widget = 2130903193;
    public final static int almetra_highligh_listview_layout = 2130903194;
    public final static int almetra_highlight_default_fragment_layout = 2130903195;
    public final static int almetra_html5youtube = 2130903196;
    public final static int almetra_image_widget = 2130903197;
    public final static int almetra_include_app_bg = 2130903198;
    public final static int almetra_include_brand_detail_header = 2130903199;
    public final static int almetra_include_event_detail_header = 2130903200;
    public final static int almetra_include_item_detail_highligh_section_style_1 = 2130903201;
    public final static int almetra_include_item_detail_stampcard_section_style = 2130903202;
    public final static int almetra_include_item_detail_tools_widget = 2130903203;
    /**
     * Offset check inside the unbroken run: 2130903204 - 2130903136 = 68, and this field is the
     * 68th after photo_detail_fragment. The same subtraction locates any field from
     * photo_detail_fragment through slidingmenumain.
     */
    public final static int almetra_include_listview_default_base_layout = 2130903204;
    public final static int almetra_include_order_summary = 2130903205;
    public final static int almetra_include_topbar_navigation_layout = 2130903206;
    public final static int almetra_intro_layout = 2130903207;
    public final static int almetra_item_brand_picture_gallery = 2130903208;
    public final static int almetra_item_category = 2130903209;
    public final static int almetra_item_category_adapter = 2130903210;
    public final static int almetra_item_comment_style_default = 2130903211;
    public final static int almetra_item_detail_description_style = 2130903212;
    public final static int almetra_item_detail_style = 2130903213;
    public final static int almetra_item_footer_tabbar_navigation_menu_layout = 2130903214;
    public final static int almetra_item_gridview_highlight_style_grid = 2130903215;
    public final static int almetra_item_gridview_style_default = 2130903216;
    public final static int almetra_item_gridview_style_default_robinson = 2130903217;
    public final static int almetra_item_image_progress = 2130903218;
    public final static int almetra_item_listview_big_image_style = 2130903219;
    public final static int almetra_item_listview_header_style_default = 2130903220;
    public final static int almetra_item_listview_highlight_style_default = 2130903221;
    public final static int almetra_item_listview_highlight_style_include_default = 2130903222;
    public final static int almetra_item_listview_stampcard_style = 2130903223;
    public final static int almetra_item_listview_stampcard_style_almost = 2130903224;
    public final static int almetra_item_listview_style_default = 2130903225;
    public final static int almetra_item_listview_style_default_onvisible = 2130903226;
    public final static int almetra_item_listview_style_image_right = 2130903227;
    public final static int almetra_item_map_listview_style_default = 2130903228;
    public final static int almetra_item_menu_gridview = 2130903229;
    public final static int almetra_item_menu_listview = 2130903230;
    public final static int almetra_item_menu_metro_adapter = 2130903231;
    public final static int almetra_item_menu_metro_style = 2130903232;
    public final static int almetra_item_pinned_header_listview_style_default = 2130903233;
    public final static int almetra_item_section_header_gallery = 2130903234;
    public final static int almetra_linkpage_widget = 2130903235;
    public final static int almetra_list_fragment_layout = 2130903236;
    public final static int almetra_listview_custom_fragment_activity_layout = 2130903237;
    public final static int almetra_listview_custom_fragment_activity_robinson_layout = 2130903238;
    public final static int almetra_listview_fragment_activity_layout = 2130903239;
    public final static int almetra_listview_layout = 2130903240;
    public final static int almetra_login_component_layout = 2130903241;
    public final static int almetra_logout_button_widget = 2130903242;
    public final static int almetra_lucky_draw = 2130903243;
    public final static int almetra_lucky_draw_detail = 2130903244;
    public final static int almetra_mapview_layout = 2130903245;
    public final static int almetra_member_add_page_layout = 2130903246;
    public final static int almetra_member_card_history_page = 2130903247;
    public final static int almetra_member_card_reward_changi = 2130903248;
    public final static int almetra_member_card_reward_default = 2130903249;
    public final static int almetra_member_card_reward_list_balance = 2130903250;
    public final static int almetra_member_card_reward_list_tier = 2130903251;
    public final static int almetra_member_card_reward_scb = 2130903252;
    public final static int almetra_member_history_adapter = 2130903253;
    public final static int almetra_membercard_action = 2130903254;
    public final static int almetra_membercard_action_2 = 2130903255;
    public final static int almetra_menu_button_grid = 2130903256;
    public final static int almetra_menu_button_grid_adapter = 2130903257;
    public final static int almetra_menu_button_viewpager_fragment = 2130903258;
    public final static int almetra_menu_carousel = 2130903259;
    public final static int almetra_menu_component_layout = 2130903260;
    /**
     * The _mii1 variant sits one id above almetra_menu_component_layout (2130903261 against
     * 2130903260). Its sibling names with _jung9 further down follow the same adjacent pattern.
     */
    public final static int almetra_menu_component_layout_mii1 = 2130903261;
    public final static int almetra_menu_double_row_simplebox_adapter = 2130903262;
    public final static int almetra_menu_doublerow_simplebox = 2130903263;
    public final static int almetra_menu_flat_list_light = 2130903264;
    public final static int almetra_menu_flat_list_light_adapter = 2130903265;
    public final static int almetra_menu_flat_list_light_adapter_header = 2130903266;
    public final static int almetra_menu_grid_fragment = 2130903267;
    public final static int almetra_menu_grid_viewpager = 2130903268;
    public final static int almetra_menu_grid_viewpager_adapter = 2130903269;
    public final static int almetra_menu_grid_viewpager_jung9 = 2130903270;
    public final static int almetra_menu_hideside_fragment = 2130903271;
    public final static int almetra_menu_insertlist = 2130903272;
    public final static int almetra_menu_insertlist_adapter = 2130903273;
    public final static int almetra_menu_list_fragment = 2130903274;
    public final static int almetra_menu_metro_extra_fragment = 2130903275;
    public final static int almetra_menu_metro_fragment = 2130903276;
    public final static int almetra_menu_metro_middle_left = 2130903277;
    public final static int almetra_menu_metro_middle_right = 2130903278;
    public final static int almetra_menu_metro_ribbon = 2130903279;
    public final static int almetra_menu_metro_ribbon_adapter = 2130903280;
    public final static int almetra_menu_metro_style_left = 2130903281;
    public final static int almetra_menu_pmii = 2130903282;
    public final static int almetra_menu_pmii_adapter = 2130903283;
    public final static int almetra_menu_reward_tba = 2130903284;
    public final static int almetra_menu_reward_tba_2 = 2130903285;
    public final static int almetra_menu_slide_fragment = 2130903286;
    public final static int almetra_menu_slide_fragment_jung9 = 2130903287;
    public final static int almetra_menu_slide_item_adapter = 2130903288;
    public final static int almetra_menu_slidedownup = 2130903289;
    public final static int almetra_menu_slidedownup_adapter = 2130903290;
    public final static int almetra_menu_slideview_fragment = 2130903291;
    public final static int almetra_menu_verticenter = 2130903292;
    public final static int almetra_menu_verticenter_adapter = 2130903293;
    public final static int almetra_menu_viewpager_adapter = 2130903294;
    public final static int almetra_menu_viewpager_fragment = 2130903295;
    public final static int almetra_my_cart_fragment_activity_layout = 2130903296;
    public final static int almetra_nearby_dialog_layout = 2130903297;
    public final static int almetra_nearby_listview_layout = 2130903298;
    public final static int almetra_nearby_map_v2_layout = 2130903299;
    public final static int almetra_nearby_mapview_layout = 2130903300;
    public final static int almetra_nearby_pinned_listview_fragment_activity_layout = 2130903301;
    public final static int almetra_nearby_pinned_listview_fragment_layout = 2130903302;
    public final static int almetra_nearby_pinned_listview_layout = 2130903303;
    /**
     * Still inside the unbroken run: 2130903304 - 2130903136 = 168 fields after
     * photo_detail_fragment. A field inserted anywhere in this run with a fresh value would break
     * the one-per-field spacing that these offsets rely on.
     */
    public final static int almetra_news_press_fragment = 2130903304;
    public final static int almetra_normal_text_widget = 2130903305;
    public final static int almetra_oneselect_dialog = 2130903306;
    public final static int almetra_oneselect_widget = 2130903307;
    public final static int almetra_oneselect_widget_2 = 2130903308;
    public final static int almetra_order_detail_activity_layout = 2130903309;
    public final static int almetra_order_history_activity_layout = 2130903310;
    public final static int almetra_photo_viewpager_fragment = 2130903311;
    public final static int almetra_popup_category_layout = 2130903312;
    public final static int almetra_popup_list_fragment_layout = 2130903313;
    public final static int almetra_pro_about = 2130903314;
    public final static int almetra_product_fragment = 2130903315;
    public final static int almetra_scan_component_layout = 2130903316;
    public final static int almetra_scanner_widget = 2130903317;
    public final static int almetra_scanner_widget_2 = 2130903318;
    public final static int almetra_search_bar_layout = 2130903319;
    public final static int almetra_send_message_layout = 2130903320;
    public final static int almetra_setting_layout = 2130903321;
    public final static int almetra_singup_component_layout = 2130903322;
    public final static int almetra_splash_screen_layout = 2130903323;
    public final static int almetra_stamp_adapter = 2130903324;
    public final static int almetra_stamp_fragment = 2130903325;
    public final static int almetra_stampcard_action = 2130903326;
    public final static int almetra_stampcard_adapter = 2130903327;
    public final static int almetra_stampcard_fragment = 2130903328;
    public final static int almetra_store_location_fragment_layout = 2130903329;
    public final static int almetra_switch_widget = 2130903330;
    public final static int almetra_switch_widget_2 = 2130903331;
    public final static int almetra_tab_navigation_layout = 2130903332;
    public final static int almetra_test_display_resource = 2130903333;
    public final static int almetra_test_map_v2 = 2130903334;
    public final static int almetra_textview_widget = 2130903335;
    public final static int almetra_tips_fragment = 2130903336;
    public final static int almetra_tips_viewpager_fragment = 2130903337;
    public final static int almetra_twitter_share_dialog = 2130903338;
    public final static int almetra_webview_fragment_layout = 2130903339;
    public final static int almetra_webview_layout = 2130903340;
    public final static int almetra_widget_link_2 = 2130903341;
    public final static int almetra_widget_textarea_headbody = 2130903342;
    public final static int almetra_widget_textarea_normal = 2130903343;
    public final static int almetra_youtube = 2130903344;
    public final static int almetra_youtube_old = 2130903345;
    /**
     * Last field before slidingmenumain. Its id, 2130903346, is exactly one below that field's, so
     * the run continues across the documented field.
     */
    public final static int almetra_youtube_streaming = 2130903346;
    /**
     * The ids from almetra_splash_screen_layout through slidingmenumain have no gaps. Within
     * that run, ids differ by exactly the number of lines between them.
     */
    public final static int slidingmenumain = 2130903347;
    /**
     * 2130903348 lies between slidingmenumain and this field and belongs to no field. The sequence
     * resumes at 2130903349, and tips_layout follows directly at 2130903350.
     */
    public final static int support_simple_spinner_dropdown_item = 2130903349;
    public final static int tips_layout = 2130903350;
    /**
     * The widest jump in the table: 2130903379 - 2130903350 - 1 = 28 ids, 2130903351 through
     * 2130903378, are held by no field. Code must not assume that every integer between the first
     * and last id names a layout here.
     */
    public final static int tutorial_layout = 2130903379;
    /**
     * Highest id and last field, with four values, 2130903380 to 2130903383, skipped before it.
     * The table spans 2130903384 - 2130903040 + 1 = 345 integers but declares 290 fields, so 55
     * values in that span are unused. That total equals the sum of the skips:
     * 1+1+2+8+1+1+1+1+2+1+3+1+28+4. The largest id leaves 2147483647 - 2130903384 = 16580263 below
     * Integer.MAX_VALUE, so subtracting the base cannot overflow an int.
     */
    public final static int video_loading_progress = 2130903384;
}
