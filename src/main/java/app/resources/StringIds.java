/*
 * Holds a flat table of named int identifiers in one final class, so other code can refer to texts
 * and related resources by a constant name instead of a raw number. It mixes two kinds of field.
 * Fields given a literal at their declaration are compile-time constants, and javac copies their
 * values into every class that reads them. The blank finals are filled in by the static
 * initializer at the end of the class and are read at run time. The class has no methods, so
 * callers only read fields, and each value stays fixed once the class is initialized.
 */
package app.resources;

/**
 * Marked final so it cannot be subclassed, and it declares no instance fields, so every member is
 * reached through the class name, as in StringIds.button_ok.
 */
public final class StringIds {
	/*
	 * Android String
	 */

	// string of qrCode camera
	public final static int qr_status_bottom = 2131165667;
	/**
	 * Declared with a literal, so this is a constant variable: a switch case label or an
	 * annotation value may use it. A caller compiled against it keeps the copied number, so
	 * changing this literal means recompiling every class that reads it, or that class keeps the
	 * old value.
	 */
	public final static int qr_status_top = 2131165668;
	/**
	 * A blank final with no initializer here; its value comes from the static block at the end of
	 * the class. That makes it not a constant expression, so it cannot appear as a switch case
	 * label, and the compiler rejects the class unless that block assigns it exactly once.
	 */
	public final static int qr_code_check_format_contain;
	public final static int qr_code_check_format_wrong_error;

	// padding header list
	public final static int tabbar_height;
	/**
	 * Like tabbar_height above, this is set only in the static block. Reading either field from
	 * another class first triggers initialization of StringIds, which runs that block; reading a
	 * literal-initialized field does not, because its value is already copied into the reader.
	 */
	public final static int top_navigate_height;

	// begin login string resource
	public final static int login_forget_password_text = 2131165640;
	/**
	 * The login group mixes both kinds: login_forget_password_text above is a literal constant,
	 * while this one is assigned later. Only the former can be used where Java demands a constant
	 * expression.
	 */
	public final static int login_user_password_error;

	public final static int filter_no_choose_error = 2131165623;
	public final static int logout_question = 2131165517;
	public final static int qr_scan_cancel_question = 2131165665;

	// begin image string
	public final static int image_title = 2131165631;
	/**
	 * Declared in the image group but assigned in the static block like qr_scan_cancel_question's
	 * blank neighbours, so moving it between groups changes nothing as long as its single
	 * assignment stays.
	 */
	public final static int qr_scan_retry_msg;

	// url config
	public final static int app_name;
	public final static int detail_logo;
	public final static int feed_version;

	/**
	 * The field holds an int id, not the text it names; a caller has to look the id up through the
	 * platform's resources to obtain the actual string.
	 */
	public final static int business_id;
	public final static int google_console_api_key_with_certify;

	public final static int default_noresult_found;
	public final static int slide_filter_textcolor;

	// page configuration
	public final static int deal_page_name;
	/**
	 * Four page-id entries share a prefix and all are blank finals. Adding a fifth means declaring
	 * it here and also adding one assignment to the static block, or compilation fails.
	 */
	public final static int tron_term_of_service_page_id;
	public final static int tron_package_detail_page_id;
	public final static int tron_world_cup_page_id;
	public final static int tron_order_summary_page_id;

	public final static int bg_menu;
	/**
	 * Named in upper case, unlike its neighbours, but handled the same way: a blank final set once
	 * in the static block.
	 */
	public final static int LG_IMEI;
	public final static int detail_app_text_color;

	public final static int already_lastest_config;

	/**
	 * A literal constant, while slide_filter_textcolor further up is a blank final, so the two
	 * slide_filter entries differ in whether they can serve as constant expressions.
	 */
	public final static int slide_filter_bg = 2131165561;

	public final static int font_cu_game;
	public final static int font_type;

	/**
	 * Two related ids sit side by side as separate constants; this class holds both and does not
	 * pick between them.
	 */
	public final static int google_map_key = 2131165627;
	public final static int google_map_debug_key = 2131165626;
	public final static int filter_by_dialog_title = 2131165622;

	public final static int nfc_page_name;
	public final static int error_player = 2131165620;
	public final static int playerview_text = 2131165662;
	public final static int internet_connection_problem;
	/**
	 * Both connection-related entries coexist: internet_connection_problem is assigned in the
	 * static block, while this one is a literal constant.
	 */
	public final static int no_network_connection_toast = 2131165660;

	// nfc config
	public final static int nfc_redeeem_url;
	/**
	 * Paired with nfc_redeeem_url, whose name is used exactly as spelled; renaming either field
	 * means changing its assignment in the static block as well as every reader.
	 */
	public final static int nfc_view_url;

	// nfc detail message
	public final static int nfc_detail_title;
	/**
	 * The six nfc_detail fields are all blank finals; the static block assigns them in
	 * alphabetical order, not in the order listed here.
	 */
	public final static int nfc_detail_desc;
	public final static int nfc_detail_brand_name;
	public final static int nfc_detail_use_text;
	public final static int nfc_detail_use_success;
	public final static int nfc_detail_use_fail;

	// string text
	public final static int confirm_show_code_title;
	public final static int open_notification_question = 2131165661;

	/**
	 * Camel-case names such as loadingProgressText follow the same rule as the snake-case ones:
	 * one declaration here, one assignment in the static block.
	 */
	public final static int loadingProgressText;
	public final static int loadingDescriptText;

	public final static int menudialog_detail = 2131165644;

	public final static int message_order_complete = 2131165647;
	public final static int require_login;

	public final static int text_the_1_card = 2131165677;
	public final static int text_title_get_the_1_card = 2131165678;

	public final static int how_to_use_stampcard = 2131165630;

	// Begin my cart string
	public final static int my_cart_delete_question;
	/**
	 * Assigned by the last statement of the static block; its order there has no effect on its
	 * value.
	 */
	public final static int wallet_delete_question;

	// begin config app
	public final static int menudialog_title_page;
	public final static int menudialog_title_page_color;

	public final static int confirm_show_code = 2131165595;

	public final static int need_to_update_app_store;
	public final static int restrict_config_complete;
	public final static int update_config_notification_question;

	/**
	 * Values do not follow declaration order: this one is much smaller than the entries around it.
	 * No code should infer an id from its position or derive one by adding an offset to another
	 * field.
	 */
	public final static int history_clear_one_history_text = 2131165305;

	public final static int detail_page_item_id_error;
	public final static int detail_comment_text_length_zero;

	public final static int msg_default_status_top = 2131165648;

	public final static int contents_text = 2131165267;

	public final static int detail_delete_comment_commit_question;

	public final static int send_message_page_title = 2131165674;
	public final static int send_message_fail = 2131165673;
	public final static int regis_successful;
	public final static int regis_unsuccessful;
	public final static int load_config_start = 2131165635;
	public final static int load_config_complete = 2131165634;

	public final static int indicator_color_active = 2131165500;
	public final static int indicator_color_inactive = 2131165501;

	/**
	 * The two list-item texts are blank finals; they are assigned consecutive values in the static
	 * block, but only because their literals are written that way.
	 */
	public final static int default_listview_item_loading_text;
	public final static int default_listview_item_waiting_text;

	/**
	 * From here on, only tag_back_view and tag_front_view below are left without a literal.
	 */
	public final static int listselector = 2131165514;
	public final static int login_preview_title_text = 2131165516;
	public final static int please_insert_user_password = 2131165534;
	public final static int login_password_default_text = 2131165641;
	public final static int login_email_header_title = 2131165639;
	public final static int login_email_default_text = 2131165638;
	public final static int login_password_header_title = 2131165642;
	public final static int how_to_use_coupon = 2131165629;
	// END

	// show code screen
	public final static int title_show_code = 2131165696;
	public final static int title_show_code_header_timer = 2131165697;

	// tags of the swipe list item views
	public final static int tag_back_view;
	/**
	 * Both view tags are blank finals, so they cannot serve as constant labels in a switch over
	 * tag ids; an if chain comparing ints works with either kind.
	 */
	public final static int tag_front_view;

	// default search text hint
	public final static int default_search_text_hint = 2131165604;

	/**
	 * From default_search_text_hint down to the last field, every declaration carries its literal,
	 * so all those entries are compile-time constants, and editing any of them means recompiling
	 * the classes that read it.
	 */
	public final static int menu_settings = 2131165317;
	public final static int menu_help = 2131165315;
	public final static int menu_about = 2131165312;
	public final static int menu_encode_mecard = 2131165313;
	public final static int menu_encode_vcard = 2131165314;
	public final static int menu_history = 2131165316;
	public final static int menu_share = 2131165318;
	public final static int action_settings = 2131165581;
	public final static int preferences_play_beep_title = 2131165360;
	public final static int preferences_vibrate_title = 2131165370;

	public final static int preferences_front_light_title = 2131165357;
	public final static int preferences_front_light_summary = 2131165356;
	public final static int preferences_result_title = 2131165363;
	public final static int preferences_bulk_mode_summary = 2131165348;

	public final static int preferences_name = 2131165359;
	public final static int preferences_general_title = 2131165358;
	public final static int preferences_scanning_title = 2131165366;
	public final static int preferences_decode_1D_title = 2131165353;
	public final static int preferences_decode_Data_Matrix_title = 2131165354;

	public final static int preferences_decode_QR_title = 2131165355;
	public final static int preferences_copy_to_clipboard_title = 2131165350;
	public final static int preferences_actions_title = 2131165347;

	public final static int history_title = 2131165311;
	public final static int msg_share_explanation = 2131165342;

	public final static int msg_default_format = 2131165322;
	public final static int msg_default_time = 2131165326;
	public final static int msg_default_meta = 2131165323;

	/**
	 * These button entries are plain int constants; nothing in this class checks that two fields
	 * hold different numbers, so a duplicate literal would compile silently.
	 */
	public final static int button_ok = 2131165248;
	public final static int button_cancel = 2131165239;
	public final static int button_share_by_email = 2131165254;
	public final static int button_share_by_sms = 2131165255;

	public final static int result_address_book = 2131165371;

	public final static int button_add_contact = 2131165236;
	public final static int result_geo = 2131165374;

	public final static int button_show_map = 2131165258;
	public final static int result_tel = 2131165378;
	public final static int button_dial = 2131165242;

	public final static int result_calendar = 2131165372;
	public final static int button_add_calendar = 2131165235;
	public final static int result_email_address = 2131165373;
	public final static int button_email = 2131165244;
	public final static int preferences_bulk_mode_title = 2131165349;

	public final static int msg_unmount_usb = 2131165346;
	public final static int share_name = 2131165383;
	public final static int preferences_search_country = 2131165367;
	public final static int history_send = 2131165310;
	public final static int msg_share_subject_line = 2131165343;
	public final static int result_uri = 2131165380;
	public final static int result_text = 2131165379;

	public final static int button_search_book_contents = 2131165251;
	public final static int zxing_url = 2131165396;
	public final static int wifi_changing_network = 2131165393;
	public final static int result_wifi = 2131165381;
	public final static int wifi_ssid_label = 2131165394;
	public final static int wifi_type_label = 2131165395;

	public final static int button_wifi = 2131165261;

	public final static int preferences_supplemental_title = 2131165369;
	public final static int msg_encode_contents_failed = 2131165328;

	public final static int button_mms = 2131165247;
	public final static int result_sms = 2131165377;
	public final static int button_sms = 2131165259;

	public final static int title_about = 2131165384;

	/**
	 * Names such as title_activity_menu__jung30 are used as they stand. Their values rise by one
	 * down this list, from 2131165679 to 2131165695, but no code in this class relies on that run.
	 */
	public final static int title_activity_grid_metro_adapter = 2131165679;
	public final static int title_activity_highlight_adapter__robinson = 2131165680;
	public final static int title_activity_main = 2131165681;
	public final static int title_activity_menu__chanon = 2131165682;
	public final static int title_activity_menu__hide_side__fragment = 2131165683;
	public final static int title_activity_menu__jung30 = 2131165684;
	public final static int title_activity_menu__jungga = 2131165685;
	public final static int title_activity_menu__pmii = 2131165686;
	public final static int title_activity_menu_metro__aof3 = 2131165687;
	public final static int title_activity_menu_metro_fragment = 2131165688;
	public final static int title_activity_menu_metro_ribbon = 2131165689;
	public final static int title_activity_menu_slide_image = 2131165690;
	public final static int title_activity_metro__adapter = 2131165691;
	public final static int title_activity_robinson__custom = 2131165692;
	public final static int title_activity_screen_for_robinson = 2131165693;
	public final static int title_activity_tba__reward__custom = 2131165694;
	public final static int title_activity_test_grid__example = 2131165695;
	public final static int hello_world = 2131165628;

	public final static int preferences_reverse_image_title = 2131165365;
	public final static int preferences_reverse_image_summary = 2131165364;

	public final static int button_book_search = 2131165238;
	public final static int button_back = 2131165237;
	public final static int preferences_custom_product_search_title = 2131165352;
	public final static int preferences_custom_product_search_summary = 2131165351;
	public final static int msg_bulk_mode_scanned = 2131165320;
	public final static int result_product = 2131165376;
	public final static int button_product_search = 2131165250;

	public final static int result_isbn = 2131165375;
	public final static int button_get_directions = 2131165245;
	public final static int button_clipboard_empty = 2131165240;
	public final static int msg_intent_failed = 2131165333;
	/**
	 * The Google Play services entries are split across several places in the class; the field
	 * order carries no meaning, and only each field's own literal matters.
	 */
	public final static int common_google_play_services_network_error_text = 2131165214;
	public final static int common_google_play_services_network_error_title = 2131165215;
	public final static int common_google_play_services_needs_enabling_title = 2131165213;
	public final static int common_google_play_services_enable_button = 2131165203;

	public final static int msg_default_status = 2131165325;

	public final static int msg_default_type = 2131165327;
	public final static int msg_camera_framework_bug = 2131165321;

	public final static int button_google_shopper = 2131165246;

	public final static int msg_sbc_searching_book = 2131165339;
	public final static int msg_sbc_snippet_unavailable = 2131165340;
	public final static int msg_sbc_failed = 2131165336;
	public final static int msg_sbc_no_page_returned = 2131165337;
	public final static int msg_sbc_page = 2131165338;

	public final static int msg_sure = 2131165345;

	public final static int msg_redirect = 2131165334;
	public final static int sbc_name = 2131165382;

	public final static int msg_sbc_book_not_searchable = 2131165335;

	public final static int msg_sbc_unknown_page = 2131165341;

	public final static int msg_default_mms_subject = 2131165324;

	public final static int msg_google_shopper_missing = 2131165331;

	public final static int msg_install_google_shopper = 2131165332;

	public final static int button_share_app = 2131165252;

	public final static int button_share_bookmark = 2131165253;

	public final static int msg_google_books = 2131165329;

	public final static int msg_google_product = 2131165330;
	public final static int app_picker_name = 2131165233;
	public final static int button_done = 2131165243;
	public final static int button_custom_product_search = 2131165241;

	public final static int bookmark_picker_name = 2131165234;

	public final static int button_share_contact = 2131165257;
	public final static int button_web_search = 2131165260;
	public final static int button_open_browser = 2131165249;
	public final static int button_share_clipboard = 2131165256;
	public final static int contents_contact = 2131165262;

	public final static int contents_email = 2131165263;

	public final static int contents_location = 2131165264;

	public final static int contents_phone = 2131165265;
	public final static int contents_sms = 2131165266;

	public final static int preferences_remember_duplicates_title = 2131165362;
	public final static int preferences_remember_duplicates_summary = 2131165361;
	public final static int msg_about = 2131165319;
	public final static int preferences_supplemental_summary = 2131165368;
	public final static int history_empty = 2131165308;
	public final static int history_empty_detail = 2131165309;
	public final static int history_clear_text = 2131165306;

	public final static int history_email_title = 2131165307;

	public final static int msg_share_text = 2131165344;

	public final static int your_applications = 2131165578;

	public final static int application_expired = 2131165583;

	/**
	 * Entries of one group need not share a range: com_facebook_loginview_log_in_button_long is
	 * 2131165591 while the next one, log_out_action, is 2131165403.
	 */
	public final static int com_facebook_loginview_log_in_button_long = 2131165591;
	public final static int com_facebook_loginview_log_out_action = 2131165403;
	public final static int com_facebook_loginview_cancel_action = 2131165401;
	public final static int com_facebook_loginview_log_out_button = 2131165404;
	public final static int com_facebook_loginview_log_in_button = 2131165402;
	public final static int com_facebook_loginview_logged_in_as = 2131165405;

	public final static int com_facebook_like_button_liked = 2131165589;
	public final static int com_facebook_like_button_not_liked = 2131165590;
	public final static int com_facebook_loading = 2131165400;
	public final static int com_facebook_internet_permission_error_message = 2131165398;
	public final static int com_facebook_image_download_unknown_error = 2131165397;
	public final static int com_facebook_send_button_text = 2131165592;
	public final static int com_facebook_tooltip_default = 2131165594;
	public final static int com_facebook_share_button_text = 2131165593;
	public final static int messenger_send_button_text = 2131165231;

	public final static int auth_google_play_services_client_facebook_display_name = 2131165584;

	// begin google
	public final static int common_signin_button_text = 2131165229;
	public final static int common_signin_button_text_long = 2131165230;
	public final static int common_google_play_services_unsupported_text = 2131165221;
	public final static int common_google_play_services_unsupported_title = 2131165222;
	public final static int common_google_play_services_update_text = 2131165224;
	public final static int common_google_play_services_update_title = 2131165225;
	public final static int common_google_play_services_update_button = 2131165223;
	public final static int common_google_play_services_enable_text = 2131165204;
	public final static int common_google_play_services_enable_title = 2131165205;

	public final static int common_google_play_services_install_button = 2131165207;

	public final static int common_android_wear_update_text = 2131165200;

	public final static int common_android_wear_update_title = 2131165201;

	public final static int common_android_wear_notification_needs_update_text = 2131165199;

	public final static int common_google_play_services_install_title = 2131165210;
	public final static int com_facebook_internet_permission_error_title = 2131165399;

	public final static int auth_google_play_services_client_google_display_name = 2131165585;

	public final static int common_google_play_services_sign_in_failed_text = 2131165218;

	public final static int common_open_on_phone = 2131165228;

	public final static int common_google_play_services_sign_in_failed_title = 2131165219;

	public final static int common_google_play_services_unknown_issue = 2131165220;

	public final static int common_google_play_services_updating_title = 2131165227;
	public final static int common_google_play_services_api_unavailable_text = 2131165202;
	/**
	 * abc_ entries are interleaved with the Google entries; grouping or reordering these lines
	 * changes no value.
	 */
	public final static int abc_action_bar_home_description = 2131165184;
	public final static int common_google_play_services_notification_needs_update_title = 2131165216;
	public final static int common_google_play_services_notification_ticker = 2131165217;
	public final static int common_google_play_services_error_notification_requested_by_msg = 2131165206;
	public final static int common_google_play_services_install_text_phone = 2131165208;
	public final static int common_google_play_services_install_text_tablet = 2131165209;
	public final static int common_google_play_services_updating_text = 2131165226;
	public final static int abc_activitychooserview_choose_application = 2131165191;
	public final static int common_google_play_services_invalid_account_title = 2131165212;
	public final static int common_google_play_services_invalid_account_text = 2131165211;
	public final static int abc_action_menu_overflow_description = 2131165188;
	public final static int abc_action_mode_done = 2131165189;
	public final static int abc_searchview_description_search = 2131165194;
	public final static int abc_searchview_description_query = 2131165193;
	public final static int abc_shareactionprovider_share_with = 2131165197;
	public final static int abc_shareactionprovider_share_with_application = 2131165198;
	public final static int abc_searchview_description_clear = 2131165192;
	public final static int abc_action_bar_up_description = 2131165187;
	public final static int abc_toolbar_collapse_description = 2131165580;
	public final static int abc_activity_chooser_view_see_all = 2131165190;

	public final static int abc_searchview_description_submit = 2131165195;
	public final static int abc_searchview_description_voice = 2131165196;
	public final static int abc_action_bar_home_description_format = 2131165185;
	public final static int abc_action_bar_home_subtitle_description_format = 2131165186;

	/**
	 * The last field of the class. Like every literal-initialized field, its position relative to
	 * the static block below has no effect.
	 */
	public final static int com_facebook_loginview_logged_in_using_facebook = 2131165406;

	static {
		// Runs once when the class is initialized and assigns every blank final declared above,
		// listed alphabetically rather than in declaration order. The order does not matter
		// because no assignment reads another field. A blank final missing here, or assigned
		// twice, is a compile error, and a field already given a literal above cannot also be
		// assigned here.
		LG_IMEI = 2131165579;
		already_lastest_config = 2131165582;
		app_name = 2131165232;
		bg_menu = 2131165421;
		business_id = 2131165586;
		confirm_show_code_title = 2131165596;
		deal_page_name = 2131165598;
		default_listview_item_loading_text = 2131165601;
		default_listview_item_waiting_text = 2131165602;
		default_noresult_found = 2131165603;
		detail_app_text_color = 2131165605;
		detail_comment_text_length_zero = 2131165606;
		detail_delete_comment_commit_question = 2131165607;
		detail_logo = 2131165608;
		detail_page_item_id_error = 2131165609;
		feed_version = 2131165621;
		font_cu_game = 2131165624;
		font_type = 2131165625;
		// Alphabetical order here does not mean ascending values: this literal is 2131165497,
		// while its neighbours in the list are font_type at 2131165625 and
		// internet_connection_problem at 2131165632.
		google_console_api_key_with_certify = 2131165497;
		internet_connection_problem = 2131165632;
		loadingDescriptText = 2131165636;
		loadingProgressText = 2131165637;
		login_user_password_error = 2131165643;
		menudialog_title_page = 2131165645;
		menudialog_title_page_color = 2131165646;
		my_cart_delete_question = 2131165649;
		need_to_update_app_store = 2131165650;
		nfc_detail_brand_name = 2131165651;
		nfc_detail_desc = 2131165652;
		nfc_detail_title = 2131165653;
		nfc_detail_use_fail = 2131165654;
		nfc_detail_use_success = 2131165655;
		nfc_detail_use_text = 2131165656;
		nfc_page_name = 2131165657;
		nfc_redeeem_url = 2131165658;
		nfc_view_url = 2131165659;
		qr_code_check_format_contain = 2131165663;
		qr_code_check_format_wrong_error = 2131165664;
		qr_scan_retry_msg = 2131165666;
		regis_successful = 2131165669;
		regis_unsuccessful = 2131165670;
		require_login = 2131165671;
		restrict_config_complete = 2131165672;
		slide_filter_textcolor = 2131165562;
		// tabbar_height and top_navigate_height receive 2131165407 and 2131165408, consecutive
		// numbers far below the nearby assignments; each field simply takes the literal written
		// for it.
		tabbar_height = 2131165407;
		tag_back_view = 2131165675;
		tag_front_view = 2131165676;
		top_navigate_height = 2131165408;
		// The four tron_ page ids get 2131165698 through 2131165701. Their order here is
		// alphabetical, so it differs from the order in which they are declared above.
		tron_order_summary_page_id = 2131165698;
		tron_package_detail_page_id = 2131165699;
		tron_term_of_service_page_id = 2131165700;
		tron_world_cup_page_id = 2131165701;
		update_config_notification_question = 2131165706;
		// The final assignment. Once the block completes, every blank final holds its value, and
		// later reads from any class see these numbers.
		wallet_delete_question = 2131165707;
	}

}
