/*
 * Runs the startup loading screen and picks the first page to open. onCreate chooses a
 * first-launch or a regular layout and resets stored state when forced or when the version is not
 * current. It sets up the SDK tables when config is missing or not downloaded, then sends a
 * version check. onSuccess routes each response by error_code: reload the config through a
 * ConfigThread, hide the progress, open a store update, or finish through onLoginSuccess.
 * onConfigLoaded feeds resources to a ResourceImageLoader, and handler2 turns its messages into
 * progress and the final step. State is shared through static fields of AldanoApp and UserPrefs.
 */
package com.almetra;

import Utilities.ColorParser;
import Utilities.JsonUtils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.StartupApplication;
import com.almetra.SPN_PRO.SplashActivity;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.DbSchema;
import com.almetra.storage.PageConstants;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.gcm.GcmRegistration;
import com.almetra.login.LoginActivity2;

import app.config.ConfigListener;
import app.config.ConfigThread;
import app.config.ResourceImageLoader;
import app.page.BasePageActivity;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderActivity extends BasePageActivity implements ConfigListener {
	/**
	 * Constants for use with message passing between handlers
	 */
	public static String MESSAGE_KEY = "message";
	/**
	 * Bundle keys for float counts in ProgressHandler messages: the total comes with the begin
	 * message, the current count with each progress message.
	 */
	public static String TOTAL_UPDATE_KEY = "total_update";
	public static String CURRENT_UPDATE_KEY = "current_update";

	/**
	 * Values carried under MESSAGE_KEY; ProgressHandler maps them to begin, progress, finished and
	 * corrupt handling.
	 */
	public static String IMAGE_CONFIG_BEGIN_KEY = "image_config_begin";
	public static String IMAGE_CONFIG_PROGRESS_KEY = "image_config_update_progress";
	public static String IMAGE_CONFIG_ALREADY_UPDATE_KEY = "image_config_already_update";
	public static String IMAGE_CONFIG_CORRUPT_UPDATE_KEY = "image_config_corrupt_update";

	/**
	 * Built on the first showErrorDialog call and reused afterwards, so its retry button keeps the
	 * error type of that first call.
	 */
	AlertDialog errorDialog;

	/**
	 * Replaced with a new thread by each startResourceLoad and requestConfigReload.
	 */
	ConfigThread resourceLoader = null;

	/**
	 * Progress bar controls used during loading
	 */
	ProgressBar progressBar = null;
	TextView progressText = null;
	TextView descriptText = null;
	

	String loadingFormat = "Loading %d / %d";

	// layout image
	RelativeLayout backgroundLayout = null;
	RelativeLayout progressLayout = null;
	/**
	 * The tutorial views exist only in the first-launch layout and backgroundLayout only in the
	 * regular one; the others stay null.
	 */
	RelativeLayout tutorialLayout = null;
	ImageView tutorialImage = null;
	/**
	 * Store link opened by StartDownloadRunnable; set from a 31003 response or from the
	 * url_link_download extra.
	 */
	String downloadUrl;
	/**
	 * Created during field initialization, so the no-argument Handler binds to the looper of the
	 * thread that builds the activity; it is handed to the image loader as its progress channel.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler2 = new ProgressHandler(this);
	/**
	 * Created on the first onConfigLoaded and reused on later ones; onStop pauses it and onResume
	 * resumes it once it exists.
	 */
	private ResourceImageLoader pageListLoader = null;

	/**
	 * Builds the error dialog once: Yes restarts the config load, No cancels it and finishes the
	 * activity. The dialog is not cancelable, so only one of the two buttons closes it.
	 */
	void showErrorDialog(ErrorType errorType) {
		if (errorDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage(getResources().getString(StringIds.internet_connection_problem))
					.setCancelable(false)
					.setPositiveButton("Yes", new RetryDialogListener(this, errorType))
					.setNegativeButton("No", new CancelDialogListener(this));

			this.errorDialog = builder.create();
		}

		// Showing is posted through runOnMainThread; a dialog already on screen is not shown
		// again.
		if (!this.errorDialog.isShowing()) {
			runOnMainThread(new ShowErrorDialogRunnable(this));
		}
	}

	/**
	 * Resets the bar to 0 % and starts a fresh config thread (its constructor starts it).
	 */
	void startResourceLoad(ErrorType errorType) {
		// Resets the status text, then the bar and its label, before the new thread starts
		// reporting.
		attemptLogin();		
		progressBar.setProgress(0);
		progressText.setText("0 %");
		this.resourceLoader = new ConfigThread(getActivityContext());
	}

	/**
	 * Stores the full display size in pixels as the shared grid width and height; onCreate calls
	 * it once, after the layout is set.
	 */
	private void onRightButtonClick() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		AldanoApp.gridWidth = metrics.widthPixels;
		AldanoApp.gridHeight = metrics.heightPixels;
	}

	/**
	 * Sends the version config check only when a device model is known; otherwise no request is
	 * sent from here. The config_update_check extra is how onSuccess tells this response from the
	 * items request.
	 */
	private void showForgetPasswordDialog() {
		if (AldanoApp.deviceModel.length() > 0) {
			attemptLogin();

			String url = UrlCreator.buildVersionConfigUrl();
			Bundle b = new Bundle();
			b.putBoolean("config_update_check", true);
			
			AldanoApp.analyticsTracker.load(url, b, Priority.HIGH, this,
					false, null, false);
		}

	}

	/**
	 * Clears the stored app version, the pending update version, the user session and the
	 * analytics store. onCreate calls it for a forced download, for an expired page, and when the
	 * stored version is not current.
	 */
	private void resetAppState() {
		UserPrefs.setAppVersion("0.1");//reset version app.
		UserPrefs.setAppUpdateVersion("");
		UserPrefs.clearUserSession();
		AldanoApp.getOrInitAnalytics(getApplicationContext()).reset(
				getApplicationContext());
	}

	/**
	 * Finishes loading: a non-blank pending update version becomes the app version, the cache
	 * flags are set, and the appinfo rows are read. A null result reloads the config. Otherwise
	 * initData and loadConfig restore the config and the first screen opens, which needs at least
	 * one appinfo row since row 0 is read. When called from onSuccess, an exception thrown here
	 * reaches that method's catch.
	 */
	final void onLoginSuccess() {
		if (UserPrefs.getAppUpdateVersion().trim().length() > 0) {
			UserPrefs.setAppVersion(UserPrefs.getAppUpdateVersion());
		}

		UserPrefs.showTutorial = true;
		UserPrefs.useCache = true;
		UserPrefs.forceUpdate = false;
		List appInfos = AldanoApp
				.getAnalyticsSdk().query("appinfo", null, null);
		if (appInfos != null) {
			initData();
			AldanoApp.loadConfig();
			if (AldanoApp.isFirstLaunch) {
				// check splash screen tag
				String splashUrl = "";
				try {
					// If the JSON cannot be parsed, splashUrl stays empty and the splash starts
					// without a background extra.
					String appInfoJson = ((Dictionary) appInfos.get(0)).get("app_info_json_string").toString();
					JSONObject jsonObjRoot = new JSONObject(appInfoJson);
					splashUrl = JsonUtils.optString("splash_screen_url", jsonObjRoot);
				} catch (JSONException e1) {
				}
				
				Intent splash = new Intent(this, SplashActivity.class);
				
				if(splashUrl.length() > 0){
					splash.putExtra("splash_screen_bg", splashUrl);
				}
				startIfForeground(splash);
				finish();
			} else {
				Intent intent = new Intent();

				ComponentConfig component = AldanoApp
						.getPageComponent(AldanoApp.getCurrentPageId());
				// Navbar and navigation-login containers go to their target page. A tab bar posts
				// its own page. Any other component opens its page class with the page id.
				if (!component.componentId.equals("navbar_ctr")
						&& !component.componentId.equals("navigation_login")) {
					if (component.componentId.equals("tab_bar_ctr")) {
						AldanoApp.setPageSettings(component.properties.myPageConfig);
						Log.d("checkupdate", "runFirstScreen : PageParams.COMPONENT_ID_TAB_BAR_CONTROLLER");
						startDetailPage(AldanoApp.getCurrentPageId(), null);
					} else {
						intent.setClass(this, getPageClass(AldanoApp.getCurrentPageId()));
						intent.putExtra("page_id",
								AldanoApp.getCurrentPageId());
						Log.d("checkupdate", "runFirstScreen : PageParams.EXTRA_PAGE_ID");
						startIfForeground(intent);
					}
				} else {
					AldanoApp.setPageSettings(component.properties.myPageConfig);
					// A navbar or navigation-login container opens the root page of its own page
					// config, not the current page.
					ComponentConfig page = AldanoApp.getPageComponent(component.properties.myPageConfig.rootPageId);
					// Only a login page target gets a LoginActivity2 intent with the member code.
					// Any other target opens its page class with its page id.
					if(page.componentId.equals("login_page")){						
						intent = new Intent(LoaderActivity.this,LoginActivity2.class);
						intent.putExtra("page_id", page.pageId);
						intent.putExtra("itemID", AldanoApp.memberCode);
					} else {
						intent.setClass(this, getPageClass(page.pageId));
						intent.putExtra("page_id", page.pageId);
					}
					Log.d("checkupdate", "runFirstScreen : " + page.componentId);
					startIfForeground(intent);
				}
			}
		} else {
			requestConfigReload();
		}
	}

	/**
	 * Only sets the status line: the config text on first launch, the update text otherwise.
	 */
	final void attemptLogin() {
		if (AldanoApp.isFirstLaunch) {
			descriptText.setText( "Update Config");
		} else {
			descriptText.setText( "Application update");
		}
	}

	/**
	 * Posts FeedErrorRunnable so the error dialog is shown through runOnMainThread.
	 */
	@Override
	public void onConfigFailed() {
		runOnMainThread(new FeedErrorRunnable(this));
	}

	/**
	 * Loads the drawable id into imageView through a new ImageLoadTask on each call.
	 */
	public void loadTutorialImage(int icon, ImageView imageView) {
		new ImageLoadTask(this, imageView).execute(icon);
	}

	/**
	 * Routes every loader response by its error_code string. Code 0 ends the flow: an items
	 * response (tag_app_out) stores the customer id and session token and finishes. A version
	 * check either sends the items request for a member code or finishes. Code 31001 stores the
	 * target config version and reloads, 31002 hides the progress and slides on, 31003 opens the
	 * store, and any other code does nothing. Any exception, including a missing error_code, shows
	 * the toast when a member code is set, else calls onConfigFailed.
	 */
	@Override
	public void onSuccess(LoadRequest req, String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);

			String errorCode = jsonObj.getString("error_code");

			if (errorCode.equals("0")) {
				if (req.extras.getBoolean("tag_app_out")) {
					Log.d("footer", " first ");
					try {
						// Reads the first results entry: its type becomes the customer id and
						// detail.applayout_id the session token; parse errors are ignored and
						// loading still finishes.
						JSONObject rs = JsonUtils.optJsonArray("results", new JSONObject(result)).getJSONObject(0);
						AldanoApp.customerId = JsonUtils.optString("type", rs);
						AldanoApp.sessionToken = JsonUtils.optString("applayout_id",
								JsonUtils.optJsonObject("detail", rs));
					} catch (JSONException e) {
					}
					onLoginSuccess();
					Log.d("sssss", "BUNDLE_HTTP_APP_OUT success");
				} else if (req.extras.getBoolean("config_update_check")) {
					if(AldanoApp.memberCode.length() > 0){						
						runOnMainThread(new RetrievingDataToastRunnable(this));
						drawQrCode(AldanoApp.memberCode);
					} else {
						 onLoginSuccess();					 
					}
				}
			} else {
				if (errorCode.equals("31002")) {
					runOnUiThread(new HideProgressRunnable(this));
				} else {
					if (errorCode.equals("31001")) {
						// Example: error_code 31001 with results.target_app_config_version 2.3
						// saves 2.3 as the pending version and reloads; when loading later
						// finishes, onLoginSuccess makes 2.3 the app version. A result key is
						// tried next, and with neither key the load fails.
						if (jsonObj.has("results")) {
							if (jsonObj.get("results") != null) {
								JSONObject jsonDetail = JsonUtils
										.optJsonObject("results", jsonObj);
								String version = JsonUtils.optString(
										"target_app_config_version", jsonDetail);
								
								try {
									UserPrefs.setAppUpdateVersion(version);
									requestConfigReload();
								} catch (Exception e) {
									onConfigFailed();
								}
								
							}
						} else if (jsonObj.has("result")) {
							if (jsonObj.get("result") != null) {
								JSONObject jsonDetail = JsonUtils
										.optJsonObject("result", jsonObj);
								String version = JsonUtils.optString(
										"target_app_config_version", jsonDetail);
								try {
									UserPrefs.setAppUpdateVersion(version);
									requestConfigReload();
								} catch (Exception e) {
									onConfigFailed();
								}
							}
						} else {
							onConfigFailed();
						}
					} else if (errorCode.equals("31003")) {
						// getJSONObject and getString throw when results or download_url is
						// missing, so that case goes to the catch below.
						JSONObject jsonResults = jsonObj
								.getJSONObject("results");
						downloadUrl = jsonResults.getString("download_url");
						runOnUiThread(new StartDownloadRunnable(this));
					}
				}
			}

		} catch (Exception e) {
			if(AldanoApp.memberCode.length() > 0){						
				runOnMainThread(new OpenOtherAppToastRunnable(this));
			} else {
				onConfigFailed();
			}
		}

	}

	/**
	 * Hands the resource list and local image map to the image loader and starts it; the loader
	 * reports through handler2.
	 */
	@Override
	public void onConfigLoaded(ArrayList<String> resources,
			Dictionary<String, String> localImageMap) {

		// Start the thread responsible for loading the images
		if (pageListLoader == null) {
			pageListLoader = new ResourceImageLoader(
					this.getActivityContext(), handler2, resources,
					localImageMap);
		} else {
			pageListLoader.setResources(resources, localImageMap);
		}
		pageListLoader.startLoading();
	}

	/**
	 * Starts the intent only when the most recent running task is rooted at LoaderActivity, so a
	 * loader left in the background opens nothing; the activity finishes in both cases.
	 */
	public void startIfForeground(Intent intent) {
		// check running context
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(Integer.MAX_VALUE);
		if(taskList.size() > 0 && taskList.get(0).baseActivity.toShortString().contains(LoaderActivity.class.getName()))
		{
	        startActivity(intent);
		}
		finish();		
	}

	/**
	 * Sends a high-priority items request for this single id, tagged tag_app_out so onSuccess
	 * stores its result and then finishes loading.
	 */
	public void drawQrCode(String id) {
		List<String> ids = new Stack<String>();
        ids.add(id);
        String url = UrlCreator.buildItemsUrl(ids);
        Bundle b = new Bundle();
        b.putBoolean("tag_app_out", true);
        Log.d("sssss", url);
        AldanoApp.analyticsTracker.load(url, b, Priority.HIGH, this,
                false, null, false);        

	}

	/**
	 * Restores the root page, the app info and colors and the page components
	 * from the stored config.
	 */
	public void initData() {
		// Expects at least one appinfo row; row 0 supplies the root page and the app info JSON.
		List appInfos = AldanoApp.getOrInitAnalytics(getApplicationContext())
				.query("appinfo", null, null);
		// A page id already set is kept; only a blank one falls back to the app root page.
		if (AldanoApp.getCurrentPageId().trim().length() == 0) {
			AldanoApp.setCurrentPageId(((Dictionary) appInfos.get(0)).get("app_root_page").toString());
		}
		if (AldanoApp.getAppInfoJson() == null) {
			AldanoApp.setAppInfoJson(((Dictionary) appInfos.get(0)).get("app_info_json_string").toString());
		}
		if (((Dictionary) appInfos.get(0)).get("app_info_json_string").toString() != null) {
			try {
				JSONObject appInfo = new JSONObject(((Dictionary) appInfos.get(0)).get("app_info_json_string").toString());
				// Navigation stays on unless a features object exists whose my_wallet_page is the
				// text false; features with my_wallet_page false turns it off, and no features
				// object leaves it on.
				AldanoApp.setCanNavigate(JsonUtils.optJsonObject("features", appInfo) == null
						|| !JsonUtils.optString("my_wallet_page", JsonUtils.optJsonObject("features", appInfo)).trim()
								.equals("false"));
				if (JsonUtils.optJsonObject("color", appInfo) != null) {
					JSONObject colors = JsonUtils.optJsonObject("color", appInfo);
					AldanoApp.initColorStrings(colors.length());
					AldanoApp.initTabColors(colors.length());
					// colors are keyed "1".."n", each value cut to "#rrggbbaa"
					for (int i = 1; i <= colors.length(); i++) {
						Log.d("Colors", "string : " + colors.getString(String.valueOf(i)).substring(0, 9));
						// Each key from 1 to the color count must exist and hold at least nine
						// characters; a missing key throws JSONException, which ends the loop and
						// leaves later indexes unset.
						AldanoApp.setColorString(i, colors.getString(String.valueOf(i)).substring(0, 9));
						Log.d("Colors", "Integer : "
								+ String.valueOf(ColorParser.parseRgbaColor(colors.getString(String.valueOf(i)).substring(0, 9))));
						AldanoApp.setTabColor(i,
								Integer.valueOf(ColorParser.parseRgbaColor(colors.getString(String.valueOf(i)).substring(0, 9))));
					}
				}
			} catch (JSONException e) {
			}
		}
		// Each page row with a non-blank id and data is parsed and registered. Example: page p9
		// with component_id menu_page and applayout_id 7 maps menu_page.7 to p9, stores its
		// component under p9, and sets menuPageId to p9. A row that fails to parse is logged and
		// skipped.
		for (Dictionary dictionary : AldanoApp.getOrInitAnalytics(getApplicationContext())
				.query("page", null, null)) {
			try {
				String pageId = dictionary.get("page_id").toString();
				String pageData = dictionary.get("page_data").toString();
				if (pageId.trim().length() > 0 && pageData.trim().length() > 0) {
					try {
						ComponentConfig component = new ComponentConfig(pageData);
						JSONObject pageJson = new JSONObject(pageData);
						AldanoApp.putPageId(JsonUtils.optString("component_id", pageJson) + "."
								+ JsonUtils.optString("applayout_id", pageJson), pageId);
						if (component != null) {
							AldanoApp.putPageComponent(pageId, component);
							if (component.componentId.equals("scanner_page")) {
								AldanoApp.scannerPageId = pageId;
							} else if (component.componentId.equals("login_page")) {
								AldanoApp.userEmail = pageId;
							} else if (component.componentId.equals("menu_page")) {
								AldanoApp.menuPageId = pageId;
							} else if (component.componentId.equals("notification_page")) {
								AldanoApp.notificationPageId = pageId;
							}
						}
					} catch (Exception e) {
						if (e.getMessage() != null) {
							Log.e("UIObject parse error", e.getMessage());
						}
					}
				}
			} catch (Exception e) {
				Log.e("UIObject parse error", e.getMessage());
			}
		}
	}

	/**
	 * Refreshes the status text on the main thread and starts a new config thread; unlike
	 * startResourceLoad it leaves the progress bar as it is.
	 */
	public void requestConfigReload() {
		runOnMainThread(new RefreshStatusRunnable(this));
		this.resourceLoader = new ConfigThread(getActivityContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The server addresses and keys come from the resources and the database is opened, as the
		// other start does; a pro app switch keeps the keys it set.
		if (AldanoApp.userName.length() == 0) {
			new StartupApplication(getApplicationContext().getResources(), getApplicationContext());
		}
		AldanoApp.getOrInitAnalytics(getApplicationContext());

		// First launch uses the tutorial layout with a random tip image; later launches use the
		// regular layout with its background.
		if (AldanoApp.isFirstLaunch) {
			setContentView(LayoutIds.almetra_activity_main_pro);
			progressLayout = (RelativeLayout) findViewById(ViewIds.relative_progress);
			tutorialLayout = (RelativeLayout) findViewById(ViewIds.relative_tutorial);
			tutorialImage = (ImageView) findViewById(ViewIds.image_tutorial);
			// set tutorial image
			Random rand = new Random();
			int i = rand.nextInt(PageConstants.tipsIds.length);

			loadTutorialImage(PageConstants.tipsIds[i], tutorialImage);

		} else {
			setContentView(LayoutIds.almetra_activity_main);
			progressLayout = (RelativeLayout) findViewById(ViewIds.relative_progress);
			backgroundLayout = (RelativeLayout) findViewById(ViewIds.relative_bg);
		}

		if ("app_key".equals("YOUR_APP_KEY")) {
			if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
				backgroundLayout
						.setBackgroundResource(DrawableRes.bg_without_navigate);
			} else {
				backgroundLayout.setBackgroundResource(DrawableRes.bg);
			}
		}
		onRightButtonClick();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The store update notice (31003): the link opens the store; nothing is loaded.
			if (extras.getBoolean("update_from_app_store", false)) {
				setContentView(LayoutIds.almetra_application_update_layout);
				downloadUrl = extras.getString("url_link_download");
				findViewById(ViewIds.relative_bg).setOnClickListener(new StoreLinkClickListener(this));
				return;
			}
			// A withdrawn config (31002, expired_page) is dropped and downloaded again.
			if (extras.getBoolean("loader_force_config_download",
					false) || extras.getBoolean("expired_page", false)) {
				resetAppState();
			}
			// With a member code set, the version check and the finished image load send the items
			// request instead of finishing directly.
			if(extras.containsKey("ItemID")){
				AldanoApp.memberCode = extras.getString("ItemID");
			}
		}

		if (!UserPrefs.isAppVersionCurrent()) {
			resetAppState();
		}

		/**
		 * init loading
		 */
		com.b.a.b.g_2.a().c();

		this.progressBar = (ProgressBar) findViewById(ViewIds.loading_progress_bar);
		this.progressText = (TextView) findViewById(ViewIds.loading_progress_text);
		this.descriptText = (TextView) findViewById(ViewIds.loading_descript_text);

		// Get loading descript color
		String loadingDescriptColor = getResources().getString(StringIds.loadingDescriptText);
		String loadingProgressColor = getResources().getString(StringIds.loadingProgressText);
		// The loading text colors come from string resources and are applied only when loadCount
		// is non-zero; Color.parseColor throws on a malformed value.
		if (AldanoApp.loadCount != 0) {
			this.descriptText.setTextColor(Color
					.parseColor(loadingDescriptColor));

			this.progressText.setTextColor(Color
					.parseColor(loadingProgressColor));

		}

		if (AldanoApp.deviceModel.equalsIgnoreCase("YOUR_STATIC_APP_KEY")) {
			progressLayout.setBackgroundColor(Color.parseColor("#bbd841"));
			progressBar.setBackgroundColor(Color.WHITE);
		}

		// The SDK tables are set up when the config table is empty or any config row still has
		// resource_downloaded = 0.
		if (AldanoApp.getOrInitAnalytics(getApplicationContext()).count(
				"config", null) == 0
				|| AldanoApp.getOrInitAnalytics(getApplicationContext())
						.count("config", "resource_downloaded = 0") > 0) {
			AldanoApp.initSdk(getApplicationContext(),
					DbSchema.getTableNames(), DbSchema.getPrimaryKeys(),
					DbSchema.getTableColumns(), DbSchema.getTableTypes());
		}
		
		// The version check is sent after the views it updates are bound; its response arrives in
		// onSuccess.
		showForgetPasswordDialog();
		Log.d("AldanoGCMRegister","LoaderMainActivity : new AldanoGCMRegister().startRegister()");
		new GcmRegistration().register();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tutorialImage != null) {
			tutorialImage.setImageDrawable(null);
		}
		imageLoader.release();
	}

	@Override
	protected void onResume() {
		isResumed = true;
		super.onResume();
		if (pageListLoader != null) {
			pageListLoader.resumeLoading();
		}
	}

	
	/**
	 * Image loading is paused once the screen is no longer visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (pageListLoader != null) {
			pageListLoader.pauseLoading();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d("LoaderMainActivity", "Result Dode : " + resultCode + " RequestCode: " + requestCode);
		// On first launch the app's own launch intent is started again with CLEAR_TOP after a
		// short pause; in every matching case the loader then finishes.
		if (resultCode == 208 || requestCode == 105) {
			
			if (AldanoApp.isFirstLaunch) {
				 try {
					Thread.sleep(300);
				} catch (InterruptedException e) {}
				 Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				 mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
			}

			LoaderActivity.this.finish();
			
		}

	}
}
