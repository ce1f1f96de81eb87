package com.android.tu.settings;

import android.util.Log;

import com.almetra.storage.AldanoApp;
import com.android.tu.account.ProfileConfig;

import java.net.URLEncoder;

import urls.UrlCreator;

/**
 * Server addresses of the campus app. Each builds on the API base and the app key, and the calls
 * made for a user carry the code that the campus login stored.
 */
public class ApiUrls {

	/**
	 * Application layout of the profile form, the same one the profile is saved under.
	 */
	static final String PROFILE_FORM_ID = "142468686313006";

	/**
	 * Status of one item for the logged-in user: results[0].is_wallet and results[0].redeem.
	 */
	public static String getStatusUrl(String itemId) {
		return log(String.format("%s%s?key=%s&items=%s&code=%s", AldanoApp.userName, "/status/",
				AldanoApp.deviceModel, itemId, ProfileConfig.getCode()));
	}

	/**
	 * Adds the item to the user's organizer, or takes it off when it is there.
	 */
	public static String getWalletUrl(String itemId) {
		return log(String.format("%s%s?key=%s&item=%s&code=%s", AldanoApp.userName, "/action/wallet/",
				AldanoApp.deviceModel, itemId, ProfileConfig.getCode()));
	}

	/**
	 * Uses a privilege: the answer holds its code.
	 */
	public static String getRedeemUrl(String itemId) {
		return log(String.format("%s%s?key=%s&item=%s&code=%s&timestamp=%s", AldanoApp.userName,
				"/redeem/coupon/button/use/", AldanoApp.deviceModel, itemId, ProfileConfig.getCode(),
				System.currentTimeMillis()));
	}

	/**
	 * The sign-up form: its options of faculty and gender, and the interests to choose from.
	 */
	public static String getFormUrl() {
		return UrlCreator.buildFormUrl(PROFILE_FORM_ID);
	}

	/**
	 * The profile is posted with the user's code in the form.
	 */
	public static String getEditProfileUrl() {
		return log(String.format("%s%s", AldanoApp.userName, "/profile/edit/"));
	}

	/**
	 * A section list. Categories and search words narrow it; tab 1 without categories is the
	 * category list, and tab 3 the user's own saved items (the organizer).
	 */
	public static String buildListUrl(String applayoutId, String search, String categories, int tab) {
		String path = "/applayout/list/";
		String params = String.format("&tab=%d", tab);
		if (categories != null && categories.trim().length() > 0)
			params = params + String.format("&categories=%s", categories);
		if (search != null && search.trim().length() > 0)
			params = params + String.format("&keywords=%s", URLEncoder.encode(search.trim()));
		return log(String.format("%s%s?key=%s%s&code=%s&applayout_id=%s", AldanoApp.userName, path,
				AldanoApp.deviceModel, params, ProfileConfig.getCode(), applayoutId));
	}

	private static String log(String url) {
		Log.d("url : ", url);
		return url;
	}
}
