/*
 * Holds one page's display and navigation settings as public fields, mostly image ids, colours and
 * page or component ids kept as raw strings, plus a few lists. The no-arg constructor gives the
 * fields starting values: empty strings, a fixed colour string for the nav title, normal theme and
 * seven highlight theme colours, empty Stack-backed lists, and null for menuList and
 * menuItemGuidList. The JSONObject constructor runs that first and then, for a non-null object,
 * overwrites each field it knows from a snake_case key through Utilities.JsonUtils. Nested arrays
 * become SignupFormItem, SignupSection, SignupPage and SignupState objects, or plain strings. The
 * four object-list loops drop entries that throw. In the three JSONArray loops, a JSONException
 * instead leaves the constructor, so no PageConfig is returned.
 */
package com.almetra.config;

import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageConfig {

	public String componentStyle;
	public String pageTitleName;
	public String pageTitleImageId;
	public String shortTitleName;
	
	/**
	 * menuList and menuItemGuidList are the only lists that start null. The JSON constructor
	 * replaces them with the optStringList result instead of appending to them, so a PageConfig
	 * built with no JSON, or from a null object, has null here.
	 */
	public List<String> menuList;
	public List<String> menuItemGuidList;
	public String menuTitleNormalColor;
	public String menuTitleHighlightColor;
	
	/**
	 * The JSON constructor never reads this field, so it keeps the empty string from the no-arg
	 * constructor unless code sets it directly.
	 */
	public String defaultPageText;
	public String defaultImage;
	public String componentPosition;
	/**
	 * Kept as the raw string read from grid_fix_col_num; nothing in this class parses it into a
	 * number, so any conversion and its failure case belong to the reader.
	 */
	public String gridFixColumnNum;
	
	public String contentImage;
	
	public String iconBgColor;
	public String iconBgImageId;
	public String pageBgImageId;
	public String arrowImageId;
	
	public String navBarBgImage;
	public String navBackButtonImage;
	public String navTitleNormalColor;
	
	public String pageTableSeparatorColor;
	public String pageNormalThemeColor;

	// Theme color
	public String pageHighlightThemeColor;
	/**
	 * Variants 2 to 7 are read from page_highlight_theme_color_2 through
	 * page_highlight_theme_color_7 and get the same starting colour string as the base highlight
	 * colour.
	 */
	public String pageHighlightThemeColor2;
	public String pageHighlightThemeColor3;
	public String pageHighlightThemeColor4;
	public String pageHighlightThemeColor5;
	public String pageHighlightThemeColor6;
	public String pageHighlightThemeColor7;
	
	public String itemTextColor;
	public String itemTextBgColor;
	public String rootPageId;
	
	public String onSkipPageId;
	public String skipBtnImageId;
	public String pageLogoImageId;
	
	public String onLoginComponentId;
	public String loginBtnImageId;
	public String fbConnectBtnImageId;
	public String goForgetPassBtnImage;
	/**
	 * Filled from login_parameters in array order. Entries that SignupFormItem rejects are left
	 * out, so its size can be smaller than the JSON array and indexes need not line up with the
	 * source.
	 */
	public List<SignupFormItem> loginParameters;
	public String filterBtnNormalImageId;
	public String filterBtnHighlightImageId;
	
	public String onSignupPageId;
	public String goSignupBtnImage;
	/**
	 * Filled from signup_parameters with the same per-entry skipping as loginParameters.
	 */
	public List<SignupFormItem> signupParameters;
	public String signupBtnImageId;
	public String dismissBtnNormalImageId;
	public String dismissBtnHighlightImageId;
	
	
	public String topBgInputFormImageId;
	public String midBgInputFormImageId;
	public String botBgInputFormImageId;
	
	public String fromDropdownImage;
	public String fromTextImage;
	public String fromTextAreaImage;
	public String fromCalendarImage;
	public String submitBtnImage;
	public String submitBtnImageId;
	public String confirmBtnImageId;
	
	public String shareFacebookBtnImageId;
	public String shareTwitterBtnImageId;
	public String shareEmailBtnImageId;
	
	public List<String> imageList;
	public String addingPageId;
	public String useBtnActiveImageId;
	public String useBtnInactiveImageId;
	public String removeCmmBtnImageId;
	public String removeCellBtnImageId;
	public String addWalletAddedBtnImageId;
	public String addWalletNotAddedBtnImageId;
	public String buttonSearchImageId;
	public String buttonShareImageId;
	/**
	 * Holds the strings of page_guids in array order; it starts as an empty list, so it is never
	 * null, even when the key is absent.
	 */
	public List<String> pageGuids;
	public String logoutBtnImageId;
	public String cellBgUnopened;
	public String cellBgOpened;
	
	public String cardRewardsPageId; 
	public String cardHistoryPageId; 
	public String cardBackImageId; 
	
	/**
	 * Built from card_adding_parameters by reusing SignupState setters for other meanings; the
	 * JSON constructor's loop shows which key lands in which setter.
	 */
	public List<SignupState> cardAddingParameters;
	
	public String goCardRewardsBtnImageId; 
	public String goCardHistoryBtnImageId; 
	public String cardFlipBtnLeftImageId; 
	public String cardFlipBtnRightImageId; 
	public String cardNavBtnRightImageId; 
	public String cardNavBtnLeftImageId;
	public String sectionNavigateBgImageId;
	
	public String alreadyHaveCardBtnImageId;
	
	public String tabPicActiveImageId;
	public String tabPicInactiveImageId;
	public String tabMapActiveImageId;
	public String tabMapInactiveImageId;
	
	public String stampedCardBgImageId;
	public String redeemBtnActiveImageId;
	public String redeemBtnInactiveImageId;
	public String stampedImageId;
	public String unstampedImageId;
	
	public String facebookBrandPageUrl;
	public String aboutWapUrl;
	
	/**
	 * Kept as a raw string, not a boolean; this class gives it no meaning and does not validate
	 * it.
	 */
	public String submitBtnHidden;
	public String submitBtnUrlFunction;
	public String submitTailUrl;
	public List<SignupSection> formSectionList;
	public String sectionPrevBtnImageId;
	public String sectionNextBtnImageId;
	public String followBtnImageId;
	/**
	 * Read from the key section_info_list2, whose name does not follow the field name.
	 */
	public List<SignupPage> sectionInfoList;
	
	public String commentHidden;
	/**
	 * Kept as the raw string from cooldown_time; no unit or numeric parsing is applied here.
	 */
	public String cooldownTime;
	public String searchBoxColor;
	
	public String addCartBtnImageId;
	public String dropDownImageId;
	public String selectImageId;
	public String productDetailComponentId;
	public String howToUseComponentId;
	public String watchNowComponentId;
	public String onNextComponentId;
	public String myCartComponentId;
	public String shippingComponentId;
	public String paymentGatewayComponentId;
	public String paymentComponentId;
	public String paymentDetailComponentId;
	public String orderSummaryComponentId;
	public String productComponentId;
	public String termOfServiceComponentId;
	public String orderDetailComponentId;
	public String myVoucherComponentId;
	
	/**
	 * Every field gets a starting value here, so only menuList and menuItemGuidList can be null
	 * after construction. Each list field gets its own new Stack, so instances never share lists,
	 * and the JSON constructor can append straight away.
	 */
	public PageConfig() {
		navBarBgImage = "";
		navBackButtonImage = "";
		// Colour fields start at a fixed colour string rather than empty, unlike the other string
		// fields.
		navTitleNormalColor = "#000000FF";
		pageTableSeparatorColor = "";
		pageNormalThemeColor = "#000000FF";
		itemTextColor = "";
		itemTextBgColor = "";
		rootPageId = "";
		menuTitleNormalColor = "";
		menuTitleHighlightColor = "";
		iconBgImageId = "";
		onSkipPageId = "";
		skipBtnImageId = "";
		pageLogoImageId = "";
		onLoginComponentId = "";
		loginBtnImageId = "";
		fbConnectBtnImageId = "";
		goForgetPassBtnImage = "";
		// Stack is used only through the List interface; add appends to the end, so list order
		// follows the JSON array order.
		loginParameters = new Stack<SignupFormItem>();
		filterBtnNormalImageId = "";
		filterBtnHighlightImageId = "";
		onSignupPageId = "";
		goSignupBtnImage = "";
		signupParameters = new Stack<SignupFormItem>();
		signupBtnImageId = "";
		dismissBtnNormalImageId = "";
		dismissBtnHighlightImageId = "";
		componentStyle = "";
		pageHighlightThemeColor = "#000000FF";
		pageHighlightThemeColor2 = "#000000FF";
		pageHighlightThemeColor3 = "#000000FF";
		pageHighlightThemeColor4 = "#000000FF";
		pageHighlightThemeColor5 = "#000000FF";
		pageHighlightThemeColor6 = "#000000FF";
		pageHighlightThemeColor7 = "#000000FF";
		pageTitleName = "";
		shortTitleName = "";
		pageTitleImageId = "";
		menuList = null;
		iconBgColor = "";
		defaultPageText = "";
		componentPosition = "";
		gridFixColumnNum = "";
		topBgInputFormImageId = "";
		midBgInputFormImageId = "";
		botBgInputFormImageId = "";
		fromTextAreaImage = "";
		fromTextImage = "";
		fromDropdownImage = "";
		fromCalendarImage = "";
		defaultImage = "";
		shareFacebookBtnImageId = "";
		shareTwitterBtnImageId = "";
		shareEmailBtnImageId = "";
		addWalletAddedBtnImageId = "";
		useBtnActiveImageId = "";
		useBtnInactiveImageId = "";
		removeCmmBtnImageId = "";
		removeCellBtnImageId = "";
		addWalletNotAddedBtnImageId = "";
		buttonSearchImageId = "";
		buttonShareImageId = "";
		pageBgImageId = "";
		arrowImageId = "";
		addingPageId = "";
		menuItemGuidList = null;
		contentImage = "";
		pageGuids = new Stack<String>();
		imageList = new Stack<String>();
		logoutBtnImageId = "";
		cellBgUnopened = "";
		cellBgOpened = "";
		cardNavBtnRightImageId = ""; 
		cardNavBtnLeftImageId = "";
		stampedCardBgImageId = "";
		redeemBtnActiveImageId = "";
		redeemBtnInactiveImageId = "";
		stampedImageId = "";
		unstampedImageId = "";
		alreadyHaveCardBtnImageId = "";
		submitBtnImageId = "";
		confirmBtnImageId = "";
		submitBtnImage = "";
		cardAddingParameters = new Stack<SignupState>();
		goCardRewardsBtnImageId = ""; 
		goCardHistoryBtnImageId = ""; 
		cardFlipBtnLeftImageId = ""; 
		cardFlipBtnRightImageId = ""; 
		cardRewardsPageId = ""; 
		cardHistoryPageId = ""; 
		cardBackImageId = ""; 
		submitBtnHidden = "";
		submitBtnUrlFunction = "";
		submitTailUrl = "";
		formSectionList = new Stack<SignupSection>();
		sectionPrevBtnImageId = "";
		sectionNextBtnImageId = "";
		sectionNavigateBgImageId = "";
		followBtnImageId = "";
		tabPicActiveImageId = "";
		tabPicInactiveImageId = "";
		tabMapActiveImageId = "";
		tabMapInactiveImageId = "";
		sectionInfoList = new Stack<SignupPage>();
		commentHidden = "";
		cooldownTime = "";
		searchBoxColor = "";
		facebookBrandPageUrl = "";
		aboutWapUrl = "";
		dropDownImageId = "";
		selectImageId = "";
		addCartBtnImageId = "";
		howToUseComponentId = "";
		watchNowComponentId = "";
		paymentGatewayComponentId = "";
		paymentDetailComponentId = "";
		myVoucherComponentId = "";
		myCartComponentId = "";
		shippingComponentId = "";
		productDetailComponentId = "";
		orderSummaryComponentId = "";
		termOfServiceComponentId = "";
		paymentComponentId = "";
		onNextComponentId = "";
		productComponentId = "";
		orderDetailComponentId = "";
	}
	
	/**
	 * A null jsonObject yields exactly the no-arg defaults. Otherwise each scalar field is
	 * assigned the optString result for its key, so its default is replaced by whatever optString
	 * returns, even when the key is absent. JSONException is declared because the page_guids,
	 * card_adding_parameters and image_list loops read elements with throwing getters and no
	 * catch.
	 */
	public PageConfig(JSONObject jsonObject) throws JSONException {
		// Must run first because the loops below call add on loginParameters, signupParameters,
		// pageGuids and the other lists that this() creates; without it those fields would be null
		// and add would throw NullPointerException.
		this();
		if(jsonObject != null) {
			commentHidden = Utilities.JsonUtils.optString("comment_hidden", jsonObject);
			cooldownTime = Utilities.JsonUtils.optString("cooldown_time", jsonObject);
			searchBoxColor = Utilities.JsonUtils.optString("search_box_color", jsonObject);
			navBarBgImage = Utilities.JsonUtils.optString("nav_bar_bg_image", jsonObject);
			navBackButtonImage = Utilities.JsonUtils.optString("nav_backbtn_image", jsonObject);
			navTitleNormalColor = Utilities.JsonUtils.optString("nav_title_normal_color", jsonObject);
			pageTableSeparatorColor = Utilities.JsonUtils.optString("page_table_separator_color", jsonObject);
			pageNormalThemeColor = Utilities.JsonUtils.optString("page_normal_theme_color", jsonObject);
			itemTextColor = Utilities.JsonUtils.optString("item_text_color", jsonObject);
			itemTextBgColor = Utilities.JsonUtils.optString("item_text_bg_color", jsonObject);
			menuTitleNormalColor = Utilities.JsonUtils.optString("menu_title_normal_color", jsonObject);
			menuTitleHighlightColor = Utilities.JsonUtils.optString("menu_title_highlight_color", jsonObject);
			iconBgImageId = Utilities.JsonUtils.optString("icon_bg_image_id", jsonObject);
			pageLogoImageId = Utilities.JsonUtils.optString("page_logo_image_id", jsonObject);
			
			skipBtnImageId = Utilities.JsonUtils.optString("skip_btn_image_id", jsonObject);
			onSkipPageId = Utilities.JsonUtils.optString("on_skip_page_id", jsonObject);
			onLoginComponentId = Utilities.JsonUtils.optString("on_login_component_id", jsonObject);
			loginBtnImageId = Utilities.JsonUtils.optString("login_btn_image_id", jsonObject);
			fbConnectBtnImageId = Utilities.JsonUtils.optString("fbconnect_btn_image_id", jsonObject);
			goForgetPassBtnImage = Utilities.JsonUtils.optString("btn_go_forgetpass_img", jsonObject);
			
			// The try sits inside the loop, so a throwing entry costs only itself. The remaining
			// entries are still parsed and keep their relative order, for example three entries
			// with the middle one bad give a two-item list of the first and third.
			List<JSONObject> loginParametersJSObjList = Utilities.JsonUtils.optJsonObjectList("login_parameters", jsonObject);
			if(loginParametersJSObjList.size() > 0) {
				for (JSONObject jsObj : loginParametersJSObjList) {
					try {
						SignupFormItem item = new SignupFormItem(jsObj);
						loginParameters.add(item);
					} catch (Exception e) {
						// entries that fail to parse are skipped
					}
					
				}
			}
			
			filterBtnNormalImageId = Utilities.JsonUtils.optString("filter_btn_normal_img_id", jsonObject);
			filterBtnHighlightImageId = Utilities.JsonUtils.optString("filter_btn_highlight_img_id", jsonObject);
			
			onSignupPageId = Utilities.JsonUtils.optString("on_signup_page_id", jsonObject);
			goSignupBtnImage = Utilities.JsonUtils.optString("btn_go_signup_img", jsonObject);
			signupBtnImageId = Utilities.JsonUtils.optString("signup_btn_image_id", jsonObject);
			
			// Both keys are spelled dissmiss_ with a double s while the fields are not, so
			// searching the JSON for the field name will not find them.
			dismissBtnNormalImageId = Utilities.JsonUtils.optString("dissmiss_btn_normal_image_id", jsonObject);
			dismissBtnHighlightImageId = Utilities.JsonUtils.optString("dissmiss_btn_highlight_image_id", jsonObject);
			
			// Same per-entry parsing as login_parameters, appending to signupParameters.
			List<JSONObject> signupParametersJSObjList = Utilities.JsonUtils.optJsonObjectList("signup_parameters", jsonObject);
			if(signupParametersJSObjList.size() > 0) {
				for (JSONObject jsObj : signupParametersJSObjList) {
					try {
						SignupFormItem item = new SignupFormItem(jsObj);
						signupParameters.add(item);
					} catch (Exception e) {
						// entries that fail to parse are skipped
					}
					
				}
			}
			
			rootPageId = Utilities.JsonUtils.optString("root_page_id", jsonObject);
			
			componentStyle = Utilities.JsonUtils.optString("component_style", jsonObject);
			pageHighlightThemeColor = Utilities.JsonUtils.optString("page_highlight_theme_color", jsonObject);
			
			pageHighlightThemeColor2 = Utilities.JsonUtils.optString("page_highlight_theme_color_2", jsonObject);
			pageHighlightThemeColor3 = Utilities.JsonUtils.optString("page_highlight_theme_color_3", jsonObject);
			pageHighlightThemeColor4 = Utilities.JsonUtils.optString("page_highlight_theme_color_4", jsonObject);
			pageHighlightThemeColor5 = Utilities.JsonUtils.optString("page_highlight_theme_color_5", jsonObject);
			pageHighlightThemeColor6 = Utilities.JsonUtils.optString("page_highlight_theme_color_6", jsonObject);
			pageHighlightThemeColor7 = Utilities.JsonUtils.optString("page_highlight_theme_color_7", jsonObject);
			
			iconBgColor = Utilities.JsonUtils.optString("icon_bg_color", jsonObject);
			
			componentPosition = Utilities.JsonUtils.optString("component_position", jsonObject);
			pageTitleName = Utilities.JsonUtils.optString("page_title_name", jsonObject);
			shortTitleName = Utilities.JsonUtils.optString("short_title_name", jsonObject);
			pageTitleImageId = Utilities.JsonUtils.optString("page_title_image_id", jsonObject);
			
			gridFixColumnNum = Utilities.JsonUtils.optString("grid_fix_col_num", jsonObject);
			
			// optStringList's result is assigned directly, so these two fields hold whatever it
			// returns rather than entries appended to a list created here.
			menuList = Utilities.JsonUtils.optStringList("menu_list", jsonObject);
			menuItemGuidList = Utilities.JsonUtils.optStringList("menu_item_guid_list", jsonObject);
			
			topBgInputFormImageId = Utilities.JsonUtils.optString("top_bg_input_form_image_id", jsonObject);
			midBgInputFormImageId = Utilities.JsonUtils.optString("mid_bg_input_form_image_id", jsonObject);
			botBgInputFormImageId = Utilities.JsonUtils.optString("bot_bg_input_form_image_id", jsonObject);
			fromTextAreaImage = Utilities.JsonUtils.optString("from_textarea_image", jsonObject);
			fromTextImage = Utilities.JsonUtils.optString("from_text_image", jsonObject);
			fromDropdownImage = Utilities.JsonUtils.optString("from_dropdown_image", jsonObject);
			fromCalendarImage = Utilities.JsonUtils.optString("from_calendar_image", jsonObject);
			defaultImage = Utilities.JsonUtils.optString("default_image", jsonObject);
			
			shareFacebookBtnImageId = Utilities.JsonUtils.optString("share_facebook_btn_image_id", jsonObject);
			shareTwitterBtnImageId = Utilities.JsonUtils.optString("share_twitter_btn_image_id", jsonObject);
			shareEmailBtnImageId = Utilities.JsonUtils.optString("share_email_btn_image_id", jsonObject);
			addWalletAddedBtnImageId = Utilities.JsonUtils.optString("add_wallet_added_btn_image_id", jsonObject);
			useBtnActiveImageId = Utilities.JsonUtils.optString("use_btn_active_image_id", jsonObject);
			useBtnInactiveImageId = Utilities.JsonUtils.optString("use_btn_inactive_image_id", jsonObject);
			
			removeCmmBtnImageId = Utilities.JsonUtils.optString("remove_cmm_btn_image_id", jsonObject);
			removeCellBtnImageId = Utilities.JsonUtils.optString("remove_cell_btn_image_id", jsonObject);
			// The key includes _yet, which the field name leaves out.
			addWalletNotAddedBtnImageId = Utilities.JsonUtils.optString("add_wallet_not_added_yet_btn_image_id", jsonObject);
			
			dropDownImageId = Utilities.JsonUtils.optString("drop_down_img_id", jsonObject);
			selectImageId = Utilities.JsonUtils.optString("select_img_id", jsonObject);
			addCartBtnImageId = Utilities.JsonUtils.optString("add_cart_btn_image_id", jsonObject);
			
			buttonSearchImageId = Utilities.JsonUtils.optString("button_search_image_id", jsonObject);
			buttonShareImageId = Utilities.JsonUtils.optString("button_share_image_id", jsonObject);
			pageBgImageId = Utilities.JsonUtils.optString("page_bg_image_id", jsonObject);
			arrowImageId = Utilities.JsonUtils.optString("arrow_image_id", jsonObject);
			
			addingPageId = Utilities.JsonUtils.optString("adding_page_id", jsonObject);
			
			contentImage = Utilities.JsonUtils.optString("content_image", jsonObject);
			
			// The key is spelled logout_bt_image_id, not logout_btn.
			logoutBtnImageId = Utilities.JsonUtils.optString("logout_bt_image_id", jsonObject);
			
			// Each element is read with getString. A JSONException for any element leaves the
			// constructor, and the guids already added are lost together with the unfinished
			// object.
			JSONArray jsArray = Utilities.JsonUtils.optJsonArray("page_guids", jsonObject);
			if(jsArray != null && jsArray instanceof JSONArray){
				for(int i=0; i<jsArray.length(); i++){
					pageGuids.add(jsArray.getString(i));
				}
			}
			
			cellBgUnopened = Utilities.JsonUtils.optString("cell_bg_unopened", jsonObject);
			cellBgOpened = Utilities.JsonUtils.optString("cell_bg_opened", jsonObject);
			
			stampedCardBgImageId = Utilities.JsonUtils.optString("stamped_card_bg_image_id", jsonObject);
			redeemBtnActiveImageId = Utilities.JsonUtils.optString("redeem_btn_active_image_id", jsonObject);
			redeemBtnInactiveImageId = Utilities.JsonUtils.optString("redeem_btn_inactive_image_id", jsonObject);
			stampedImageId = Utilities.JsonUtils.optString("stamped_image_id", jsonObject);
			unstampedImageId = Utilities.JsonUtils.optString("unstamped_image_id", jsonObject);
			
			cardNavBtnRightImageId = Utilities.JsonUtils.optString("card_nav_btn_right_image_id", jsonObject);
			cardNavBtnLeftImageId = Utilities.JsonUtils.optString("card_nav_btn_left_image_id", jsonObject);
			
			alreadyHaveCardBtnImageId = Utilities.JsonUtils.optString("already_have_this_card_btn_image_id", jsonObject);
			submitBtnImageId = Utilities.JsonUtils.optString("submit_btn_image_id", jsonObject);
			confirmBtnImageId = Utilities.JsonUtils.optString("confirm_btn_image_id", jsonObject);
			submitBtnImage = Utilities.JsonUtils.optString("btn_submit_image", jsonObject);
			
			// Each element must be a JSON object holding all five keys. The org.json getJSONObject
			// and getString calls throw JSONException for a missing key or a non-object element,
			// and with no try here that aborts the whole constructor rather than skipping the
			// entry.
			JSONArray jsonArray = Utilities.JsonUtils.optJsonArray("card_adding_parameters",jsonObject);
			if(jsonArray != null && jsonArray instanceof JSONArray){
				for(int i=0; i<jsonArray.length(); i++){
					SignupState state = new SignupState();
					JSONObject obj = jsonArray.getJSONObject(i);
					// Keys map onto SignupState setters as follows: param_display_name to label,
					// place_holder_display to hint, param_api_key to extra, type to error, and
					// required to value. Code reading these states must use the same mapping.
					state.setLabel(obj.getString("param_display_name"));
					state.setHint(obj.getString("place_holder_display"));
					state.setExtra(obj.getString("param_api_key"));
					state.setError(obj.getString("type"));
					state.setValue(obj.getString("required"));
					
					cardAddingParameters.add(state);
				}
			}
			
			goCardRewardsBtnImageId = Utilities.JsonUtils.optString("go_card_rewards_btn_image_id", jsonObject); 
			goCardHistoryBtnImageId = Utilities.JsonUtils.optString("go_card_history_btn_image_id", jsonObject); 
			cardFlipBtnLeftImageId = Utilities.JsonUtils.optString("card_flip_btn_left_image_id", jsonObject); 
			cardFlipBtnRightImageId = Utilities.JsonUtils.optString("card_flip_btn_right_image_id", jsonObject); 
			cardRewardsPageId = Utilities.JsonUtils.optString("card_rewards_page_id", jsonObject); 
			cardHistoryPageId = Utilities.JsonUtils.optString("card_history_page_id", jsonObject); 
			cardBackImageId = Utilities.JsonUtils.optString("card_back_image_id", jsonObject);

			facebookBrandPageUrl = Utilities.JsonUtils.optString("facebook_brand_page_url", jsonObject);
			aboutWapUrl = Utilities.JsonUtils.optString("about_wap_url", jsonObject);
			
			submitBtnHidden = Utilities.JsonUtils.optString("submit_btn_hidden", jsonObject);
			submitBtnUrlFunction = Utilities.JsonUtils.optString("submit_btn_url_function", jsonObject);
			submitTailUrl = Utilities.JsonUtils.optString("submit_tail_url", jsonObject);
			
			List<JSONObject> formSectionListJSObjList = Utilities.JsonUtils.optJsonObjectList("form_section_list", jsonObject);
			if(formSectionListJSObjList.size() > 0) {
				for (JSONObject jsObj : formSectionListJSObjList) {
					try {
						// Parsed per entry like login_parameters, each as a SignupSection built
						// with true as its second argument; entries whose constructor throws are
						// dropped.
						SignupSection item = new SignupSection(jsObj, true);
						formSectionList.add(item);
					} catch (Exception e) {
						// entries that fail to parse are skipped
					}
					
				}
			}
			
			// jsonArray is reused for image_list. Strings are appended to imageList in array
			// order, and an element that makes getString throw aborts the constructor, as with
			// page_guids.
			jsonArray = null;
			jsonArray = Utilities.JsonUtils.optJsonArray("image_list", jsonObject);
			if(jsonArray != null && jsonArray instanceof JSONArray){
				for(int i=0; i<jsonArray.length(); i++){
					imageList.add(jsonArray.getString(i));
				}
			}
			
			sectionPrevBtnImageId = Utilities.JsonUtils.optString("section_prev_btn_image_id", jsonObject);
			sectionNextBtnImageId = Utilities.JsonUtils.optString("section_next_btn_image_id", jsonObject);
			sectionNavigateBgImageId = Utilities.JsonUtils.optString("section_navigate_bg_image_id", jsonObject);
			followBtnImageId = Utilities.JsonUtils.optString("follow_btn_image_id", jsonObject);
			tabPicActiveImageId = Utilities.JsonUtils.optString("tab_pic_actv_image_id", jsonObject);
			tabPicInactiveImageId = Utilities.JsonUtils.optString("tab_pic_inactv_image_id", jsonObject);
			tabMapActiveImageId = Utilities.JsonUtils.optString("tab_map_actv_image_id", jsonObject);
			tabMapInactiveImageId = Utilities.JsonUtils.optString("tab_map_inactv_image_id", jsonObject);
			
			// Entries from section_info_list2 become SignupPage objects; throwing ones are dropped
			// and the rest keep their order.
			List<JSONObject> sectionInfoListJSObjList = Utilities.JsonUtils.optJsonObjectList("section_info_list2", jsonObject);
			if(sectionInfoListJSObjList.size() > 0) {
				for (JSONObject jsObj : sectionInfoListJSObjList) {
					try {
						SignupPage item = new SignupPage(jsObj);
						sectionInfoList.add(item);
					} catch (Exception e) {
						// entries that fail to parse are skipped
					}
					
				}
			}
			
			// Component ids are stored as plain strings; nothing here checks that they name an
			// existing component, and absent keys take whatever optString returns.
			howToUseComponentId = Utilities.JsonUtils.optString("how_to_use_component_id", jsonObject);
			watchNowComponentId = Utilities.JsonUtils.optString("watch_now_component_id", jsonObject);
			paymentGatewayComponentId = Utilities.JsonUtils.optString("payment_gateway_component_id", jsonObject);
			paymentDetailComponentId = Utilities.JsonUtils.optString("payment_detail_component_id", jsonObject);
			myVoucherComponentId = Utilities.JsonUtils.optString("my_voucher_component_id", jsonObject);
			myCartComponentId = Utilities.JsonUtils.optString("my_cart_component_id", jsonObject);
			shippingComponentId = Utilities.JsonUtils.optString("shipping_component_id", jsonObject);
			productDetailComponentId = Utilities.JsonUtils.optString("product_detail_component_id", jsonObject);
			orderSummaryComponentId = Utilities.JsonUtils.optString("order_summary_component_id", jsonObject);
			termOfServiceComponentId = Utilities.JsonUtils.optString("term_of_service_component_id", jsonObject);
			paymentComponentId = Utilities.JsonUtils.optString("payment_component_id", jsonObject);
			onNextComponentId = Utilities.JsonUtils.optString("on_next_component_id", jsonObject);
			productComponentId = Utilities.JsonUtils.optString("product_component_id", jsonObject);
			orderDetailComponentId = Utilities.JsonUtils.optString("order_detail_component_id", jsonObject);	
		}
	}
	
}
