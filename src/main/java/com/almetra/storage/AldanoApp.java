package com.almetra.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.almetra.config.ComponentConfig;
import com.almetra.config.PageConfig;
import com.obdavel.loader.UrlLoaderManager;
import com.obdavel.schema.AnalyticsSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import Utilities.LocationTracker;
import app.itemloader.DataManager;

/**
 * The one global state of the app: server addresses and keys, the page configs of the stored
 * app config, tab colours, the local database and the shared loaders.
 */
public class AldanoApp {

	// Server addresses and keys, from the string resources (StartupApplication).
	/** API base url (feed_api_prefix_url). */
	public static String userName = "";
	/** Config base url (feed_config_prefix_url). */
	public static String osVersion = "";
	/** Analytics base url (feed_api_analytic_prefix_url). */
	public static String userBirthday = "";
	/** App API key (application_api), sent as key= on every request. */
	public static String deviceModel = "";
	/** QR key (application_qr_api). */
	public static String deviceLocale = "";
	public static String lastError = "";
	public static String[] tags = null;
	public static String apiKeyPrimary = "";
	public static String apiKeySecondary = "";
	public static String baseUrl = "";
	public static String androidId = "";
	public static String platformCode = "";
	public static String googlePlayVersion = "";
	public static String minVersion = "";

	// Page ids of the pages the app opens by role.
	/** Login page id. */
	public static String userEmail = "";
	public static String scannerPageId = "";
	public static String menuPageId = "";
	public static String notificationPageId = "";

	// Pending deep link: item id, item type, applayout id.
	public static String memberCode = "";
	public static String customerId = "";
	public static String sessionToken = "";

	public static int gridWidth = 0;
	public static int gridHeight = 0;
	public static int loadCount = 0;
	public static int pendingCount = 0;

	/** Pro (sub-app) mode. */
	public static boolean isFirstLaunch = false;
	public static boolean isLoggedIn = false;
	public static boolean isRegistered = false;
	/** Sends impression and reach analytics. */
	public static boolean isDebugMode = true;

	public static UrlLoaderManager analyticsTracker = null;
	public static DataManager dataManager = null;

	public static SharedPreferences settingsPrefs = null;
	public static SharedPreferences.Editor settingsEditor = null;

	private static Context appContext = null;
	private static AnalyticsSdk database = null;

	private static String currentPageId = "";
	private static String appInfoJson = null;
	private static Hashtable<String, String> configStrings = new Hashtable<String, String>();
	private static boolean canNavigate = true;
	private static String[] colorStrings = new String[0];
	private static Integer[] tabColors = new Integer[0];

	private static Hashtable<String, ComponentConfig> pageComponents = new Hashtable<String, ComponentConfig>();
	private static Hashtable<String, String> pageIds = new Hashtable<String, String>();
	private static Hashtable<String, String> navBarSettings = new Hashtable<String, String>();
	private static Hashtable<String, Object> attributes = new Hashtable<String, Object>();
	private static List<String> tabPages = new ArrayList<String>();
	private static PageConfig pageSettings = null;

	// ---- database and shared loaders ----

	/**
	 * Opens the database with the tables of DbSchema the first time, and starts the shared HTTP
	 * queue and the analytics queue.
	 */
	public static AnalyticsSdk getOrInitAnalytics(Context context) {
		if (database == null) {
			DbSchema.initSchema();
			initSdk(context, DbSchema.getTableNames(), DbSchema.getPrimaryKeys(),
					DbSchema.getTableColumns(), DbSchema.getTableTypes());
		}
		return database;
	}

	public static void initSdk(Context context, List<String> tableNames, List<String> primaryKeys,
			List<List<String>> tableColumns, List<List<String>> tableTypes) {
		appContext = context.getApplicationContext();
		AnalyticsSdk.configureTables(tableNames, primaryKeys, tableColumns, tableTypes);
		database = AnalyticsSdk.getInstance(appContext);
		database.open();
		if (androidId.length() == 0) {
			String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			androidId = id == null ? "" : id;
		}
		if (analyticsTracker == null) {
			analyticsTracker = new UrlLoaderManager(appContext);
		}
		if (dataManager == null) {
			dataManager = new DataManager();
		}
	}

	public static AnalyticsSdk getAnalyticsSdk() {
		return database;
	}

	public static boolean isNetworkAvailable() {
		if (appContext == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static LocationTracker getAppUtils() {
		return LocationTracker.getInstance(appContext);
	}

	// ---- app info ----

	public static String getCurrentPageId() {
		return currentPageId;
	}

	public static void setCurrentPageId(String pageId) {
		currentPageId = pageId;
	}

	public static String getAppInfoJson() {
		return appInfoJson;
	}

	public static void setAppInfoJson(String json) {
		appInfoJson = json;
	}

	/**
	 * Reads the top-level string values of the stored app info for getConfigString.
	 */
	public static void loadConfig() {
		configStrings.clear();
		if (appInfoJson == null) {
			return;
		}
		try {
			JSONObject info = new JSONObject(appInfoJson);
			for (Iterator<String> keys = info.keys(); keys.hasNext();) {
				String key = keys.next();
				Object value = info.get(key);
				if (!(value instanceof JSONObject) && value != JSONObject.NULL) {
					configStrings.put(key, value.toString());
				}
			}
		} catch (JSONException e) {
		}
	}

	/** A top-level value of the app info, or null when the config has none. */
	public static String getConfigString(String key) {
		if (configStrings.isEmpty()) {
			loadConfig();
		}
		return configStrings.get(key);
	}

	public static void setCanNavigate(boolean value) {
		canNavigate = value;
	}

	public static boolean getCanNavigate() {
		return canNavigate;
	}

	// ---- colours, keyed 1..n ----

	public static void initColorStrings(int count) {
		colorStrings = new String[count + 1];
	}

	public static void setColorString(int index, String color) {
		colorStrings[index] = color;
	}

	public static void initTabColors(int count) {
		tabColors = new Integer[count + 1];
	}

	public static void setTabColor(int index, int color) {
		tabColors[index] = color;
	}

	/** The colour numbered index (1-based); black when the config has no such colour. */
	public static Integer getTabColor(int index) {
		if (index < tabColors.length && tabColors[index] != null) {
			return tabColors[index];
		}
		return Color.BLACK;
	}

	// ---- pages ----

	public static void putPageComponent(String pageId, ComponentConfig config) {
		pageComponents.put(pageId, config);
	}

	/** The config of a page, or null when the page is unknown. */
	public static ComponentConfig getPageComponent(String pageId) {
		if (pageId == null) {
			return null;
		}
		return pageComponents.get(pageId);
	}

	/** key = "component_id.applayout_id". */
	public static void putPageId(String key, String pageId) {
		pageIds.put(key, pageId);
	}

	public static String getPageId(String key) {
		return pageIds.get(key);
	}

	/**
	 * The page of an item: the page whose applayout_id is the item's ("applayout_id" extra),
	 * under the component "parent_component_id" when that extra is given, else any page with that
	 * applayout_id. Null when none matches.
	 */
	public static String resolvePageId(Intent intent) {
		String applayoutId = intent.getStringExtra("applayout_id");
		String parent = intent.getStringExtra("parent_component_id");
		if (applayoutId == null) {
			return null;
		}
		if (parent != null && pageIds.containsKey(parent + "." + applayoutId)) {
			return pageIds.get(parent + "." + applayoutId);
		}
		for (String key : pageIds.keySet()) {
			if (key.endsWith("." + applayoutId)) {
				return pageIds.get(key);
			}
		}
		return null;
	}

	/** Appends the root page of the next tab (tab order). */
	public static void pushPage(String pageId) {
		tabPages.add(pageId);
	}

	public static String getCurrentPageId(int tab) {
		if (tab >= 0 && tab < tabPages.size()) {
			return tabPages.get(tab);
		}
		return currentPageId;
	}

	/** The settings of the current container page (tab bar or navigation bar). */
	public static void setPageSettings(PageConfig settings) {
		pageSettings = settings;
	}

	public static PageConfig getPushManager() {
		return pageSettings;
	}

	// ---- nav bar background per page id ----

	public static void saveSetting(String pageId, String navBarBg) {
		navBarSettings.put(pageId, navBarBg);
	}

	public static boolean hasSetting(String pageId) {
		return pageId != null && navBarSettings.containsKey(pageId);
	}

	public static String getSetting(String pageId) {
		return navBarSettings.get(pageId);
	}

	/** Memory cache of loaded lists, keyed by page or component id. */
	public static Object getAttribute(String key) {
		if (key == null) {
			return null;
		}
		return attributes.get(key);
	}

	// ---- resources ----

	/** The url of a config resource image (table config), or null when the config has none. */
	public static String getResourceUrl(String resourceId) {
		if (resourceId == null || database == null) {
			return null;
		}
		List<Dictionary<String, Object>> rows = database.query("config", "resource_id = ?", null, resourceId);
		if (rows == null || rows.get(0).get("resource_url") == null) {
			return null;
		}
		return rows.get(0).get("resource_url").toString();
	}

	// ---- screen and formatting ----

	/** Height of the screen below the status bar. */
	public static int getContentHeight(Context context) {
		if (context instanceof Activity) {
			Rect frame = new Rect();
			((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			if (frame.height() > 0) {
				return frame.height();
			}
		}
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** "12345" → "12,345"; text that is no number is returned as it is. */
	public static String formatPoints(String points) {
		try {
			return new DecimalFormat("#,##0").format(Double.parseDouble(points.trim()));
		} catch (Exception e) {
			return points;
		}
	}

	/**
	 * Restarts the app from the platform loader with the given extras (loader_force_config_download,
	 * expired_page, update_from_app_store ...).
	 */
	public static void restartApp(Intent intent, Context context) {
		intent.setClassName(context, "com.almetra.LoaderActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
