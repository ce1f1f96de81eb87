/*
 * Reads and writes user and app settings in AldanoApp.settingsPrefs through the shared
 * AldanoApp.settingsEditor. saveLoginResponse parses a login reply and stores its fields,
 * clearUserSession removes the session keys, and both call clearT1Data, which acts on one fixed
 * device model. Because setters stage edits on one shared editor, a commit from any of them also
 * applies edits another call left staged.
 */
package com.almetra.storage;

import Utilities.JsonUtils;

import android.util.Log;

import com.almetra.gcm.GcmRegistration;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers over AldanoApp.settingsPrefs and the shared settingsEditor. Every setter commits
 * at once, so a read right after it sees the new value.
 */
public class UserPrefs {
	/**
	 * Defaults for in-memory flags; no method here reads or persists them.
	 */
	public static boolean forceUpdate = false;
	public static boolean showTutorial = true;
	public static boolean isTestMode = false;
	public static boolean useCache = true;

	/**
	 * Both the remove and the put stay staged until commit; with the put following, the key ends
	 * up holding value either way.
	 */
	public static void setStringPref(String prefKey, String value) {
		// clear pref first
		if (AldanoApp.settingsPrefs.contains(prefKey)) {
			AldanoApp.settingsEditor.remove(prefKey);
		}

		// set pref
		AldanoApp.settingsEditor.putString(prefKey, value);
		AldanoApp.settingsEditor.commit();
	}

	public static void setFirstTime(boolean val) {
		// clear pref first
		if (AldanoApp.settingsPrefs.getAll().containsKey("first_time")) {
			AldanoApp.settingsEditor.remove("first_time");
		}
		// set pref
		AldanoApp.settingsEditor.putBoolean("first_time", val);
		AldanoApp.settingsEditor.commit();
	}

	/**
	 * Removes fourteen fixed keys only; other keys copied by saveLoginResponse, such as the raw
	 * code entry, stay stored. With user_secret_code gone, isLoggedIn returns false.
	 */
	public static void clearUserSession() {
		// clear pref first
		if (AldanoApp.settingsPrefs.contains("user_secret_code")) {
			AldanoApp.settingsEditor.remove("user_secret_code");
		}
		if (AldanoApp.settingsPrefs.contains("user_id")) {
			AldanoApp.settingsEditor.remove("user_id");
		}
		if (AldanoApp.settingsPrefs.contains("user_email_code")) {
			AldanoApp.settingsEditor.remove("user_email_code");
		}
		if (AldanoApp.settingsPrefs.contains("facebook_me_json")) {
			AldanoApp.settingsEditor.remove("facebook_me_json");
		}
		if (AldanoApp.settingsPrefs.contains("facebook_access_token")) {
			AldanoApp.settingsEditor.remove("facebook_access_token");
		}
		if (AldanoApp.settingsPrefs.contains("facebook_access_expires")) {
			AldanoApp.settingsEditor.remove("facebook_access_expires");
		}
		if (AldanoApp.settingsPrefs.contains("user_no_filter")) {
			AldanoApp.settingsEditor.remove("user_no_filter");
		}
		if (AldanoApp.settingsPrefs.contains("user_filter")) {
			AldanoApp.settingsEditor.remove("user_filter");
		}
		if (AldanoApp.settingsPrefs.contains("user_is_filter_popular")) {
			AldanoApp.settingsEditor.remove("user_is_filter_popular");
		}
		if (AldanoApp.settingsPrefs.contains("email")) {
			AldanoApp.settingsEditor.remove("email");
		}
		if (AldanoApp.settingsPrefs.contains("birthday")) {
			AldanoApp.settingsEditor.remove("birthday");
		}
		if (AldanoApp.settingsPrefs.contains("display")) {
			AldanoApp.settingsEditor.remove("display");
		}
		if (AldanoApp.settingsPrefs.contains("gender")) {
			AldanoApp.settingsEditor.remove("gender");
		}
		if (AldanoApp.settingsPrefs.contains("password")) {
			AldanoApp.settingsEditor.remove("password");
		}

		AldanoApp.settingsEditor.commit();

		// Runs after the session keys are committed and commits its own removals.
		clearT1Data();
		GcmRegistration gcm = new GcmRegistration();
		gcm.register();
	}

	/**
	 * Returns false only when error_code is not "0"; a response that is not a JSON object throws
	 * JSONException instead.
	 */
	public static boolean saveLoginResponse(String response)
			throws JSONException {
		JSONObject json = new JSONObject(response);
		if (JsonUtils.optString("error_code", json).equals("0")) {
			// save pref
			JSONObject results = JsonUtils.optJsonObject("results", json);

			// Example: results {"code":" ab ","user_id":" 7 "} sets user_secret_code to "ab", then
			// the loop below stores code as " ab " and rewrites user_id untrimmed as " 7 ", since
			// it runs afterwards.
			if (results.has("code")) {
				UserPrefs.setUserSecretCode(JsonUtils.optString("code", results));
			}
			if (results.has("user_id")) {
				UserPrefs.setUserId(JsonUtils.optString("user_id", results));
			}
			if (results.has("email")) {
				UserPrefs.setUserEmailCode(JsonUtils.optString("email", results));
				Log.d("email", UserPrefs.getUserEmailCode());
			}
			for (Iterator<String> iter = results.keys(); iter.hasNext();) {
				String key = iter.next();
				String value = results.getString(key);
				// Every results key except password is stored under its own name, overwriting any
				// existing pref with that name.
				if (!key.equals("password")) {
					UserPrefs.setStringPref(key, value);
				}
			}

			// clearT1Data runs first so the listed t1 keys from an earlier login are removed
			// before new ones are written; any exception in this block is swallowed and the method
			// still returns true.
			try {
				clearT1Data();
				if (AldanoApp.deviceModel.equals("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")
						&& results.has("t1data")) {
					setStringPref("t1data_exist", "true");
					JSONObject t1data = results.getJSONObject("t1data");
					for (Iterator<String> iter = t1data.keys(); iter.hasNext();) {
						String key = iter.next();
						String value = t1data.getString(key);
						UserPrefs.setStringPref(key, value);
					}
				} else {
					setStringPref("t1data_exist", "false");
				}
			} catch (Exception e) {
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Returns "" for a missing key; a key stored as a non-string, such as first_time, makes
	 * getString throw ClassCastException.
	 */
	public static String getPreference(String prefKey) {
		return AldanoApp.settingsPrefs.getString(prefKey, "");
	}

	/**
	 * Whitespace-only codes count as logged out, since the value is trimmed before the length
	 * test.
	 */
	public static boolean isLoggedIn() {
		return UserPrefs.getUserSecretCode().trim().length() > 0;
	}

	/**
	 * Reads the persisted key, separate from the in-memory PageConstants.currentAppCode.
	 */
	public static String getCurrentAppCode() {
		return AldanoApp.settingsPrefs.getString(
				"spn_pro_current_app_code", "");
	}

	/**
	 * A null version throws at trim after the remove was staged; the exception is swallowed, so a
	 * later commit on the shared editor can still delete app_version.
	 */
	public static void setAppVersion(String version) {
		try {
			// clear pref first
			if (AldanoApp.settingsPrefs.contains("app_version")) {
				AldanoApp.settingsEditor.remove("app_version");
			}
			// set pref
			AldanoApp.settingsEditor.putString("app_version",
					version.trim());
			AldanoApp.settingsEditor.commit();
		} catch (Exception e) {
		}
	}

	public static void setAppUpdateVersion(String version) {
		try {
			// clear pref first
			if (AldanoApp.settingsPrefs.contains("app_update_version")) {
				AldanoApp.settingsEditor.remove("app_update_version");
			}
			// set pref
			AldanoApp.settingsEditor.putString("app_update_version",
					version.trim());
			AldanoApp.settingsEditor.commit();
		} catch (Exception e) {
		}
	}

	public static boolean isAppVersionCurrent() {
		getAppUpdateVersion();
		getAppUpdateVersion();
		// True only when an update version is stored and equals the app version: "1.2" for both
		// gives true, while no stored update version gives "" and false even though getAppVersion
		// then reads "0.1".
		return (getAppUpdateVersion().length() > 0
				&& getAppUpdateVersion().equals(getAppVersion()));
	}

	public static String getNotificationTokenId() {
		// "0" survives only if getString throws; a missing key yields "" instead.
		String id = "0";
		try {
			id = AldanoApp.settingsPrefs.getString("notification_token_id",
					"");
		} catch (Exception e) {
		}
		return id;
	}

	public static void setUserSecretCode(String secretCode) {
		// clear pref first
		if (AldanoApp.settingsPrefs.contains("user_secret_code")) {
			AldanoApp.settingsEditor.remove("user_secret_code");
		}
		// set pref
		AldanoApp.settingsEditor.putString("user_secret_code",
				secretCode.trim());
		AldanoApp.settingsEditor.commit();
	}

	public static String getAppVersion() {
		// Defaults to "0.1" both for a missing key and if the read throws.
		String id = "0.1";
		try {
			id = AldanoApp.settingsPrefs.getString("app_version", "0.1");
		} catch (Exception e) {
		}

		return id;
	}

	public static void setUserId(String userId) {
		// clear pref first
		if (AldanoApp.settingsPrefs.contains("user_id")) {
			AldanoApp.settingsEditor.remove("user_id");
		}
		// set pref
		AldanoApp.settingsEditor.putString("user_id", userId.trim());
		AldanoApp.settingsEditor.commit();
	}

	public static String getAppUpdateVersion() {
		String version = "";
		try {
			version = AldanoApp.settingsPrefs.getString(
					"app_update_version", "");
		} catch (Exception e) {
		}
		return version;
	}

	public static void setUserEmailCode(String emailId) {
		// clear pref first
		if (AldanoApp.settingsPrefs.contains("user_email_code")) {
			AldanoApp.settingsEditor.remove("user_email_code");
		}
		// set pref
		AldanoApp.settingsEditor.putString("user_email_code",
				emailId.trim());
		AldanoApp.settingsEditor.commit();
	}

	public static String getUserSecretCode() {
		return AldanoApp.settingsPrefs.getString("user_secret_code", "");
	}

	public static String getUserId() {
		return AldanoApp.settingsPrefs.getString("user_id", "");
	}

	public static String getUserEmailCode() {
		return AldanoApp.settingsPrefs.getString("user_email_code", "");
	}

	public static String getFacebookMeJson() {
		return AldanoApp.settingsPrefs.getString("facebook_me_json", "");
	}

	/**
	 * The value last given to setFirstTime; false before any.
	 */
	public static boolean isFirstTime() {
		return AldanoApp.settingsPrefs.getBoolean("first_time", false);
	}

	private static void clearT1Data() {
		// Removes keys only for this one fixed device model, but the commit below runs on every
		// device and so flushes whatever else is staged on the shared editor.
		if (AldanoApp.deviceModel.equals("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")) {
			if (AldanoApp.settingsPrefs.contains("t1data_exist")) {
				AldanoApp.settingsEditor.remove("t1data_exist");
			}
			if (AldanoApp.settingsPrefs.contains("t1data_err_msg")) {
				AldanoApp.settingsEditor.remove("t1data_err_msg");
			}
			if (AldanoApp.settingsPrefs.contains("t1card")) {
				AldanoApp.settingsEditor.remove("t1card");
			}
			if (AldanoApp.settingsPrefs.contains("point_balance")) {
				AldanoApp.settingsEditor.remove("point_balance");
			}
			if (AldanoApp.settingsPrefs.contains("point_expiring")) {
				AldanoApp.settingsEditor.remove("point_expiring");
			}
			if (AldanoApp.settingsPrefs.contains("first_name_th")) {
				AldanoApp.settingsEditor.remove("first_name_th");
			}
			if (AldanoApp.settingsPrefs.contains("last_name_th")) {
				AldanoApp.settingsEditor.remove("last_name_th");
			}
			if (AldanoApp.settingsPrefs.contains("first_name_en")) {
				AldanoApp.settingsEditor.remove("first_name_en");
			}
			if (AldanoApp.settingsPrefs.contains("first_name_en")) {
				AldanoApp.settingsEditor.remove("first_name_en");
			}
		}
		AldanoApp.settingsEditor.commit();
	}
}
