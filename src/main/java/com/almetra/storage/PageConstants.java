/*
 * Holds process-wide page state and lookup tables: mutable statics for the current app and page
 * codes and the last page index, fixed sets of page type strings grouped by feature, and
 * drawable-id arrays for menu items, tips and the show-menu button.
 */
package com.almetra.storage;

import app.resources.DrawableRes;

import java.util.Arrays;
import java.util.HashSet;

public class PageConstants {

	public static String currentAppCode = "";
	public static String currentPageCode = "";
	public static int lastPageIndex = 0;
	/**
	 * Fixed id strings matched exactly, so a numeric id must be given as its string form to be
	 * found.
	 */
	public static final HashSet<String> categoryIds = new HashSet<String>(
			Arrays.asList("3599", "3514", "3515", "3516", "3518", "3520",
					"3521"));
	/**
	 * Membership in these sets is exact and case-sensitive, so a page type string must match
	 * character for character.
	 */
	public static final HashSet<String> newsPageTypes = new HashSet<String>(
			Arrays.asList("news_page", "news_detail_page"));
	public static final HashSet<String> couponPageTypes = new HashSet<String>(
			Arrays.asList("coupon_page", "coupon_detail_page"));
	public static final HashSet<String> stampCardPageTypes = new HashSet<String>(
			Arrays.asList("stamp_card_page", "stamp_card_detail_page"));
	/**
	 * Besides brand pages this set holds five event page types, so those count as brand pages in
	 * any lookup against it.
	 */
	public static final HashSet<String> brandPageTypes = new HashSet<String>(
			Arrays.asList("brand_page", "brand_detail_page",
					"brand_branch_detail_page", "brand_branch_list_page",
					"brand_coupon_list_page", "brand_promotion_list_page",
					"brand_stamp_card_list_page", "brand_member_card_list_page",
					"brand_facebook_page", "brand_desc_page",
					"brand_pic_page", "event_page","event_detail_page","event_campaign_list","event_pic_page","event_desc_page"));
	public static final HashSet<String> sppProPageTypes = new HashSet<String>(
				Arrays.asList("spn_pro_list_app_page", "spn_pro_detail_app_page"));
	public static final HashSet<String> galleryPageTypes = new HashSet<String>(
			Arrays.asList("gallery_page", "gallery_detail_page"));
	public static final HashSet<String> contentPageTypes = new HashSet<String>(
				Arrays.asList("content_list_page", "content_html_detail_page"));	
	public static final HashSet<String> memberCardPageTypes = new HashSet<String>(
			Arrays.asList("member_card", "member_card_add_page",
					"member_card_detail_page", "card_rewards_page",
					"card_history_page"));
	public static final HashSet<String> productPageTypes = new HashSet<String>(
			Arrays.asList("product_page", "product_detail_page"));
	public static final HashSet<String> informationPageTypes = new HashSet<String>(
			Arrays.asList("information_page", "information_detail_page"));
	public static final HashSet<String> newsPressPageTypes = new HashSet<String>(
			Arrays.asList("news_press_page", "news_press_detail_page"));
	

	/**
	 * Order is significant: menuRequestCodes pairs with these by position, so refresh at index 3
	 * gets 505 and logout at index 5 gets 503, not ascending codes.
	 */
	public static final Integer[] menuItemIds = {
			DrawableRes.image_selector_menu_update_config,
			DrawableRes.image_selector_menu_tips,
			DrawableRes.image_selector_menu_tutorial,
			DrawableRes.image_selector_menu_refresh,
			DrawableRes.image_selector_menu_next,
			DrawableRes.image_selector_menu_logout };

	// request codes, one per entry of menuItemIds
	public static final int[] menuRequestCodes = { 500,
			501, 502,
			505, 504, 503 };

	/**
	 * Eleven tip drawables, held as plain int unlike the boxed Integer menu array.
	 */
	public static final int[] tipsIds = { DrawableRes.tips_about,
			DrawableRes.tips_brand_branch, DrawableRes.tips_coupon,
			DrawableRes.tips_dashboard, DrawableRes.tips_location,
			DrawableRes.tips_material, DrawableRes.tips_notification,
			DrawableRes.tips_qr_scanner, DrawableRes.tips_stampcard,
			DrawableRes.tips_gallery, DrawableRes.tips_category };
	
	/**
	 * Not final, unlike the tables above, so this one-element array and forgetPassPage can be
	 * reassigned at run time.
	 */
	public static int[] showMenuIds = {DrawableRes.s3_showmenu};

	public static String forgetPassPage = "forgetpass";
}
