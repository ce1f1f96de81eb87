package com.almetra.SPN_PRO.url;

import android.util.Log;

import com.almetra.storage.AldanoApp;

/**
 * URLs of the pro shell: the list of a partner's apps for one app code.
 */
public class UrlBuilder {

	public static String buildUrl(String appCode) {
		String url = String.format("%s%s?key=%s&code=%s", AldanoApp.userName, "/app/list/", AldanoApp.deviceModel, appCode);
		Log.d("url : ", url);
		return url;
	}
}
