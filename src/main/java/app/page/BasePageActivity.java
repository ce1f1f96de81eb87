/*
 * Base activity for config-driven pages hosted in a tab stack. In onCreate it resolves a
 * ComponentConfig from the launching intent's extras (a plain page_id, a detail page looked up by
 * type and applayout id, or an NFC coupon page) and stores it as the page settings. Those settings
 * then drive background loading, login checks, resume behaviour and where loaded data is saved.
 * Navigation and UI work is wrapped in small Runnable task objects posted through runOnMainThread;
 * PageOpenTask uses the static getPageClass and createPageBundle to turn a page id into an
 * activity class and extras. Restart-style actions all go through AldanoApp.restartApp with flag
 * extras.
 */
package app.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import app.itemloader.ItemJsonStore;
import app.itemloader.ItemLoadCallback;
import app.itemloader.ItemLoaderManager;
import app.resources.DrawableRes;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.UrlLoaderManager;
import com.obdavel.stack_tab.BaseStackActivity;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.base.BaseTabActivity;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListViewActivity;
import com.almetra.m_commerce.OrderHistoryActivity;
import com.almetra.m_commerce.PaymentActivity;
import com.almetra.m_commerce.PaymentDetailActivity;
import com.almetra.m_commerce.TermofServiceActivity;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import com.almetra.widgetfragment.FormCustomFragmentActivity;

import java.util.List;
import java.util.Stack;

public class BasePageActivity extends BaseStackActivity implements LoadCallback, ItemLoadCallback
{
	/**
	 * Static, so it is shared by every page instance. onResume consumes it only while the menu tab
	 * is active: a non-menu page clears it and reloads config on a background thread, while the
	 * menu page just clears it.
	 */
	public static boolean forceReloadPending = false;
	/**
	 * Created lazily by ProgressTask and checked by dismissProgress. It is package-private so the
	 * task classes in this package can reach it.
	 */
	ProgressDialog progressDialog;
	public MainTabActivity2 mainTab;
	public boolean loadingEnabled = true;
	/**
	 * Settings of the current page.
	 */
	private ComponentConfig pageSettings = null;

	protected boolean initialized = false;
	/**
	 * Built once in openLinkWithoutExtras and reused, so repeated calls never create a second
	 * login dialog; it is shown only when not already showing.
	 */
	AlertDialog loginDialog = null;
	AlertDialog confirmDialog = null;

	@Override
	public void handleBackNoManage()
	{
		super.handleBackNoManage();
	}

	@Override
	public void handleBackStack()
	{
		super.handleBackStack();
	}

	/**
	 * Perform restart for user generated events.
	 */
	void requestConfigReload()
	{
		// The restart intent always carries the force-download flag. The two key extras are filled
		// from AldanoApp.deviceModel and deviceLocale only while AldanoApp.isFirstLaunch is set.
		Intent intent = new Intent();
		intent.putExtra("loader_force_config_download", true);

		// if Pro app, pass the pro keys
		if (AldanoApp.isFirstLaunch)
		{
			intent.putExtra("force_reload_config_api_key_pro", AldanoApp.deviceModel);
			intent.putExtra("force_reload_config_api_qr_key_pro", AldanoApp.deviceLocale);
		}

		AldanoApp.restartApp(intent, getBaseContext());
	}

	/**
	 * Resolve the activity class that shows the page from config.
	 * 
	 * @param pageId
	 *            - Identifier of page.
	 * @return Activity class for the page.
	 */
	public static Class<?> getPageClass(String pageId)
	{
		// Resolution order matters: the specific page ids are tested first and override any
		// componentId mapping. Any componentId without a branch falls through to
		// ComponentNotFoundActivity, so the method never returns null. The config is dereferenced
		// directly, so the id must resolve to a config; PageOpenTask checks this before calling.
		// For example, componentId "coupon_page" yields ListViewActivity.
		Class<?> baseClass = null;
		ComponentConfig uiSettingsObj = AldanoApp.getPageComponent(pageId);

		if (uiSettingsObj.pageId.equals("news_1367469123117115") || uiSettingsObj.pageId.equals("news_1378443782128087"))
		{
			baseClass = com.almetra.categorylist.CategoryPagerActivity.class;
		} else if (uiSettingsObj.pageId.equals("setting2_1378443782128076"))
		{
			baseClass = com.almetra.robinson.Setting2Activity.class;
		}
		else

		if (uiSettingsObj.componentId.equals("menu_page"))
		{
			baseClass = com.almetra.menu2.MenuActivity.class;
		} else if (uiSettingsObj.componentId.equals("news_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("coupon_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("nearby_page"))
		{
			// For nearby, about and card_rewards pages, properties.myPageConfig.componentStyle must be
			// non-null because it is compared directly.
			if (uiSettingsObj.properties.myPageConfig.componentStyle.equals("nearby_page_style_map"))
				baseClass = com.almetra.nearby.NearbyMapActivity.class;
			else
				baseClass = com.almetra.nearby.NearbyListActivity.class;

		} else if (uiSettingsObj.componentId.equals("my_wallet_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("search_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("store_page"))
		{
			baseClass = com.almetra.mapview.MapViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("highlight_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("setting_page"))
		{
			baseClass = com.almetra.settings.SettingsActivity.class;
		} else if (uiSettingsObj.componentId.equals("about_app_page"))
		{
			if (uiSettingsObj.properties.myPageConfig.componentStyle.equals("about_app_page_style_wap"))
				baseClass = com.almetra.webview.SPNWapActivity.class;
			else
				baseClass = com.almetra.about.AboutActivity.class;

			// Applied after the style choice, so this page id gets HowToUseActivity whatever its
			// componentStyle is.
			if (uiSettingsObj.pageId.equals("how_to_use_13981496033333"))
				baseClass = com.almetra.tron.HowToUseActivity.class;
		} else if (uiSettingsObj.componentId.equals("facebook_brand_page")
				|| uiSettingsObj.componentId.equals("twitter_page")
				|| uiSettingsObj.componentId.equals("website_page"))
		{
			baseClass = com.almetra.webview.SPNWapActivity.class;
		} else if (uiSettingsObj.componentId.equals("youtube_page"))
		{
			baseClass = com.almetra.youtube.YoutubeActivity.class;
		} else if (uiSettingsObj.componentId.equals("signup_page"))
		{
			baseClass = FormCustomFragmentActivity.class;
		} else if (uiSettingsObj.componentId.equals("login_page"))
		{
			baseClass = com.almetra.login.LoginActivity2.class;
		} else if (uiSettingsObj.componentId.equals("scanner_page"))
		{
			baseClass = com.almetra.qrscan.QrScanActivity.class;
		} else if (uiSettingsObj.componentId.equals("notification_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("stamp_card_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("member_card"))
		{
			baseClass = com.almetra.membercard.MemberCardCheckActivity.class;
		} else if (uiSettingsObj.componentId.equals("member_card_add_page"))
		{
			baseClass = com.almetra.membercard.MemberAddActivity.class;
		} else if (uiSettingsObj.componentId.equals("form_custom_page"))
		{
			baseClass = com.almetra.form.FormCustomActivity.class;
		} else if (uiSettingsObj.componentId.equals("brand_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("brand_detail_page"))
		{
			baseClass = com.almetra.brand.BrandDetailActivity.class;
		} else if (uiSettingsObj.componentId.equals("brand_branch_detail_page"))
		{
			baseClass = com.almetra.brand.BrandBranchDetailActivity.class;
		} else if (uiSettingsObj.componentId.equals("card_history_page"))
		{

			baseClass = com.almetra.membercard.MemberCardHistoryActivity.class;
		} else if (uiSettingsObj.componentId.equals("card_rewards_page"))
		{

			// Three-way choice on style; any style other than the two named ones falls back to
			// MemberCardRewardActivity.
			if (uiSettingsObj.properties.myPageConfig.componentStyle.equals("card_rewards_page_style_changi"))
				baseClass = com.almetra.membercard.MemberCardRewardActivity2.class;
			else if (uiSettingsObj.properties.myPageConfig.componentStyle.equals("card_rewards_page_style_scb"))
				baseClass = com.almetra.membercard.MemberRewardListActivity.class;
			else
				baseClass = com.almetra.membercard.MemberCardRewardActivity.class;

		} else if (uiSettingsObj.componentId.equals("event_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("event_detail_page"))
		{
			baseClass = com.almetra.event.EventDetailActivity.class;
		} else if (uiSettingsObj.componentId.equals("gallery_page"))
		{
			baseClass = com.almetra.gallery.AlbumGalleryActivity.class;
		} else if (uiSettingsObj.componentId.equals("content_list_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("product_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("information_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("news_press_page"))
		{
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("contact_page"))
		{

			baseClass = FormCustomFragmentActivity.class;
		} else if (uiSettingsObj.componentId.equals("booking_page"))
		{
			baseClass = FormCustomFragmentActivity.class;

		} else if (uiSettingsObj.componentId.equals("my_voucher_page"))
		{
			baseClass = com.almetra.m_commerce.MyVoucherActivity.class;
		} else if (uiSettingsObj.componentId.equals("order_history_page"))
		{
			baseClass = OrderHistoryActivity.class;
		} else if (uiSettingsObj.componentId.equals("order_summary_page"))
		{
			baseClass = com.almetra.m_commerce.OrderSummaryActivity.class;

		} else if (uiSettingsObj.componentId.equals("term_of_service_page"))
		{
			baseClass = TermofServiceActivity.class;

		} else if (uiSettingsObj.componentId.equals("payment_gateway_page"))
		{
			baseClass = com.almetra.tron.WebPageActivity.class;
		} else if (uiSettingsObj.componentId.equals("payment_detail_page"))
		{
			baseClass = PaymentDetailActivity.class;

		} else if (uiSettingsObj.componentId.equals("my_cart_page"))
		{
			baseClass = com.almetra.m_commerce.MyCartActivity.class;
		} else if (uiSettingsObj.componentId.equals("shipping_page"))
		{

			baseClass = FormCustomFragmentActivity.class;
		} else if (uiSettingsObj.componentId.equals("payment_page"))
		{
			baseClass = PaymentActivity.class;
		} else if (uiSettingsObj.componentId.equals("product_category_page")) {
			baseClass = ListViewActivity.class;
		} else if (uiSettingsObj.componentId.equals("order_detail_page"))
		{
			baseClass = com.almetra.m_commerce.OrderDetailActivity.class;
		} else if (uiSettingsObj.componentId.equals("lucky_draw_page"))
		{
			baseClass = com.almetra.luckydraw.LuckyDrawActivity.class;
		}
		else if (uiSettingsObj.componentId.equals("lucky_draw_detail_page"))
		{
			baseClass = com.almetra.luckydraw.LuckyDrawDetailActivity.class;
		}

		// Catches every componentId not listed above, so callers always receive a startable class.
		if (baseClass == null)
		{
			baseClass = com.almetra.ComponentNotFoundActivity.class;
		}

		return baseClass;
	}

	/**
	 * Create common extras bundles to be used for new page creation.
	 * 
	 * @param pageId
	 *            - PageId being opened.
	 * @return Bundle with common data.
	 */
	public static Bundle createPageBundle(String pageId)
	{
		// page_id is always set; page_bar_enable is added only for search_page. PageOpenTask
		// merges this bundle into its intent with putExtras, so these keys overwrite any existing
		// values with the same names.
		ComponentConfig uiSettingsObj = AldanoApp.getPageComponent(pageId);
		Bundle extras = new Bundle();
		extras.putString("page_id", pageId);

		if (uiSettingsObj.componentId.equals("search_page"))
		{
			extras.putBoolean("page_bar_enable", true);
		}

		return extras;
	}

	public ComponentConfig getPageSettings()
	{
		return pageSettings;
	}

	/**
	 * If intent contains page_id in extras it loads the page component from
	 * config and uses it as page settings.
	 */
	protected void openPageFromIntent()
	{
		// getExtras() is dereferenced without a check, so callers invoke this only when the intent
		// has extras; onCreate and handleDetailIntent both do. Without a page_id key the current
		// settings are left unchanged.
		if (getIntent().getExtras().containsKey("page_id"))
		{
			String pageId = getIntent().getExtras().getString("page_id");
			Log.d("pageId", pageId + "\n");

			ComponentConfig uiSettingsObj = AldanoApp.getPageComponent(pageId);
			setPageSettings(uiSettingsObj);
		}
	}

	protected void handleDetailIntent()
	{
		// Three paths: an NFC detail page, a regular detail page, or a plain page_id. For the NFC
		// path, when coupon_detail_page_guid is absent from config, the settings are left as they
		// were (still null on first creation).
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{

			if (extras.getBoolean("is_detail_nfc_page"))
			{
				String coupon_id = "";

				if (AldanoApp.getConfigString("coupon_detail_page_guid") != null)
				{
					coupon_id = AldanoApp.getConfigString("coupon_detail_page_guid");
					ComponentConfig detail_uiSettingObj = AldanoApp.getPageComponent(coupon_id);

					setPageSettings(detail_uiSettingObj);
				}
			} else if (extras.getBoolean("is_detail_page"))
			{
				ComponentConfig detail_uiSettingObj = null;

				// Never started; it only carries the lookup keys (type, applayout_id, optional
				// parent_component_id) that AldanoApp.resolvePageId reads.
				final Intent data_intent = new Intent();

				try
				{
					String detail_page_type_id = extras.getString("detail_page_type_id");

					// Defaults to an empty applayout id when detail_applayout_id is absent, so the
					// lookup intent always has both keys.
					String ApplayoutId = "";

					if (extras.containsKey("detail_applayout_id"))
					{
						ApplayoutId = extras.getString("detail_applayout_id");
					}

					data_intent.putExtra("type", detail_page_type_id);
					data_intent.putExtra("applayout_id", ApplayoutId);

					if (extras.containsKey("parent_component_id"))
					{
						data_intent.putExtra("parent_component_id", extras.getString("parent_component_id"));
					}
				} catch (Exception e)
				{
					Log.d("get type catch", e.getMessage());
				}

				try
				{
					// Any failure here leaves detail_uiSettingObj null, which makes the code below
					// fall back to the plain page_id in the intent.
					String pageIdDetail = AldanoApp.resolvePageId(data_intent);
					detail_uiSettingObj = AldanoApp.getPageComponent(pageIdDetail);

				} catch (Exception e)
				{
					Log.e("detail_uiSettingObj", "error : " + e.getMessage());
					detail_uiSettingObj = null;
				}

				if (detail_uiSettingObj != null)
				{
					setPageSettings(detail_uiSettingObj);
				} else
				{
					openPageFromIntent();
				}

				// Logs the page id when one of the two paths above set page settings.
				if (getPageSettings() != null)
					Log.d("finish init", getPageSettings().pageId);
			} else
			{
				openPageFromIntent();
			}
		}

	}

	public void openLinkWithoutExtras()
	{
		// The dialog listeners all receive this activity. Showing is posted to the main thread,
		// and the isShowing check prevents a second show while the dialog is visible.
		Log.d("stackForceAuthen", "Frome Class : " + TabActivityGroup.getCurrentStackActivity().getClass());

		if (loginDialog == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
			builder.setTitle(getResources().getString(StringIds.app_name));
			builder.setMessage(getResources().getString(StringIds.require_login));
			builder.setNegativeButton("Cancel", new CancelClickListener(this));
			builder.setPositiveButton("Ok", new OkClickListener(this));
			builder.setOnCancelListener(new DismissCancelListener(this));
			builder.setCancelable(true);
			loginDialog = builder.create();

		}
		if (!loginDialog.isShowing())
		{
			runOnMainThread(new ShowLoginDialogTask(this));
		}
	}

	public void loadCoverImage()
	{
		runOnMainThread(new LoadCoverImageTask(this));
	}

	public void loadCodeImage()
	{
		runOnMainThread(new LoadCodeImageTask(this));
	}

	/**
	 * onDestroy clears the callback of each request in this list. Only requests added here are
	 * detached when the page is destroyed.
	 */
	public List<LoadRequest> loaders = new Stack<LoadRequest>();
	/**
	 * Used by loadBackground to fetch the resolved background URL into appBackground.
	 */
	public g_2 imageLoader = g_2.a();

	public void slideToNext()
	{
		// Restarts the app with the expired_page flag; it does not move between views inside this
		// activity.
		Intent intent = new Intent();
		intent.putExtra("expired_page", true);

		AldanoApp.restartApp(intent, getBaseContext());
	}

	@Override
	public void postStartActivityForResult(final int requestCode, final Class<?> pageClass, final Intent intent)
	{
		super.postStartActivityForResult(requestCode, pageClass, intent);
	}

	/**
	 * The ItemLoadCallback methods are empty defaults; subclasses override only the ones they
	 * need.
	 */
	@Override
	public void onItemsLoaded(List<String> items)
	{
	}

	@Override
	public void onItemLoaded(long itemId)
	{
	}

	@Override
	public void onItemsFailed(List<String> items, Exception e)
	{
	}

	@Override
	public void onItemFailed(Exception e)
	{
	}

	@Override
	public void postStartNewActivity(Class<?> baseClass, Intent intent)
	{
		super.postStartNewActivity(baseClass, intent);
	}

	@Override
	public void updateTopIntent(Intent intent)
	{
		super.updateTopIntent(intent);
	}

	@Override
	public void onError(LoadRequest loadRequest, Exception e)
	{
		// Logs the failure, then posts ShowLoadErrorTask so the UI work for the failed request
		// runs on the main thread.
		Log.e("onHttpLoaderFail", "Fail on " + getClass().getName() + " error : " + e.getMessage());
		runOnMainThread(new ShowLoadErrorTask(this, loadRequest));
	}

	@Override
	public void onSuccess(LoadRequest loadRequest, String rawData)
	{
		try
		{
			// The request's tag extras choose the storage. List and notification tags go to
			// saveComponentItems, wap and form tags go to replaceComponentItems, and filter lists
			// go to saveFilterResult keyed only by applayoutId. A request with none of these tags
			// is ignored.
			if (loadRequest.extras.getBoolean("tag_list", false) || loadRequest.extras.getBoolean("tag_notification_list", false))
			{

				ItemLoaderManager.saveComponentItems(getPageSettings().componentId, getPageSettings().applayoutId, rawData);

			} else if (loadRequest.extras.getBoolean("tag_wap", false) || loadRequest.extras.getBoolean("tag_form_custom", false))
			{

				ItemLoaderManager.replaceComponentItems(getPageSettings().componentId, getPageSettings().applayoutId, rawData);
			} else if (loadRequest.extras.getBoolean("tag_filter_list", false))
			{

				ItemJsonStore.saveFilterResult(getPageSettings().applayoutId, rawData);

			}

		} catch (Exception e)
		{
			// A null extras bundle or null page settings throws a NullPointerException, which
			// often has no message; this branch logs a fixed text instead.
			if (e.getMessage() != null)
				Log.d("onHttpLoaderSuccess Error ", e.getMessage());
			else
				Log.d("onHttpLoaderSuccess Error ", "maybe null bundle exeption error");

		}
	}

	public void setPageSettings(ComponentConfig uiSettingsObj)
	{
		this.pageSettings = uiSettingsObj;
	}

	/**
	 * Open a page on the UI thread.
	 * 
	 * @param pageId
	 *            - Destination page.
	 * @param intent
	 *            - Intent being sent.
	 */
	public void startDetailPage(String pageId, Intent intent)
	{
		// A null intent is replaced so that PageOpenTask can read extras and call setClass without
		// null checks.
		if (intent == null)
		{
			intent = new Intent();
		}

		runOnMainThread(new PageOpenTask(this, pageId, intent));
	}

	public void showProgress(String title, String message)
	{
		runOnMainThread(new ProgressTask(this, title, message));
	}

	AlertDialog alertDialog;

	protected boolean isResumed = false;

	public void dismissProgress()
	{
		try
		{
			// The dismiss is posted only when a dialog exists and is visible; any exception is
			// swallowed, so calling this with no progress shown is harmless.
			if (progressDialog != null && progressDialog.isShowing())
			{
				runOnMainThread(new DismissProgressTask(this));
			}
		} catch (Exception e)
		{
		}

	}

	ImageView appBackground = null;

	protected void loadBackground(String source)
	{

		// Does nothing when the layout has no app_bg view. The option chain passes transparent_bg
		// twice and RGB_565 as the bitmap config, and the source id is turned into a URL by
		// AldanoApp.getResourceUrl.
		if (appBackground != null)
		{
			d_2 displayOptionBackgroud = new f_2().a(new SimpleBitmapDisplayer())
					.c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg).b(true).b().a(Bitmap.Config.RGB_565).c();

			String backgroundUrl = AldanoApp.getResourceUrl(source);

			imageLoader.a(backgroundUrl, appBackground, displayOptionBackgroud);
		}

	}

	protected void initBackground()
	{

		// Must run after super.onCreate because it calls findViewById. If page settings are null
		// or the cast chain fails, the exception is swallowed. Because loadBackground runs first,
		// a failure there also leaves mainTab unassigned.
		appBackground = (ImageView) findViewById(ViewIds.app_bg);

		try
		{
			loadBackground(getPageSettings().properties.myPageConfig.pageBgImageId);
			mainTab = (MainTabActivity2) ((TabActivityGroup) getActivityContext()).getParent();
		} catch (Exception e)
		{
		}

	}

	/**
	 * Show error message handled using on main thread.
	 * 
	 * 
	 * @param text
	 *            - Error message.
	 */
	public void showMessage(String text)
	{
		runOnMainThread(new ShowMessageTask(this, text));
	}

	/**
	 * Instruct app to restart and update from the given link.
	 * 
	 * @param link
	 *            - Download link.
	 */
	public void openAppStoreUpdate(String link)
	{
		Intent intent = new Intent();
		intent.putExtra("update_from_app_store", true);
		intent.putExtra("url_link_download", link);

		AldanoApp.restartApp(intent, getBaseContext());
	}

	public void forwardIntent(Intent data)
	{
		runOnMainThread(new ForwardIntentTask(this, data));

	}

	/**
	 * If pageSettings is my_wallet_page or scanner_page, or forced, and the
	 * user is not logged in, intent will be redirected to login.
	 */
	public void checkLoginRequired(boolean force)
	{
		// getPageSettings() must be non-null; onResume guards this call with a null check and a
		// try block. For example, a scanner_page with no logged-in user posts
		// ShowLoginRequiredTask, and force=true applies the same check to any component.
		if ((getPageSettings().componentId.equals("my_wallet_page") || getPageSettings().componentId.equals("scanner_page")
				|| force) && !UserPrefs.isLoggedIn())
		{
			runOnMainThread(new ShowLoginRequiredTask(this));
		}
	}

	public UrlLoaderManager getLoaderConfig()
	{
		// Hands subclasses the loader manager held in AldanoApp.analyticsTracker.
		return AldanoApp.analyticsTracker;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		try
		{
			// A null result intent or null extras throws here and is swallowed. When a QR scan
			// result is present, the page named by qr_scan_page_id opens with the whole result
			// intent, so PageOpenTask sees any flags it carries.
			if (data.getExtras().get("qr_scan_data") != null)
			{
				Log.i("test-qr", "onActivityResult() QR_SCAN_DETAIL : " + getClass().getName());
				Log.d("androidstack scan finish", "androidstack scan finish");

				String pageId = data.getExtras().getString("qr_scan_page_id");
				startDetailPage(pageId, data);

			}
		} catch (Exception e)
		{
		}

		// Either of these codes triggers the block. When isFirstLaunch is set, the app pauses 300
		// ms and then relaunches its own launch intent with CLEAR_TOP. Separately, when the tab
		// group has both a pending and a current stack activity, the hosting MainTabActivity2 is
		// finished.
		if (resultCode == 208 || requestCode == 105)
		{
			if (AldanoApp.isFirstLaunch)
			{
				try
				{
					Thread.sleep(300);
				} catch (InterruptedException e)
				{

				}
				Context context = getBaseContext();
				PackageManager pm = context.getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			if (!(TabActivityGroup.getPendingActivity() == null) && !(TabActivityGroup.getCurrentStackActivity() == null))
			{
				Log.d("TabActivityGroup", "Parent : " + getParent().toString());
				((MainTabActivity2) ((TabActivityGroup) getActivityContext()).getParent()).finish();
			}

		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Page settings are resolved from extras before super.onCreate, so they are already set
		// when the base class and initBackground run.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			Object pageId2013 = null;
			if (extras.containsKey("page_id2013"))
			{

				pageId2013 = extras.get("page_id2013");

			}
			// Deep-link path, taken only when page_id2013 is present and AldanoApp.memberCode is
			// non-empty. The page_id2013 value is only logged; the real page id is resolved from
			// customerId and sessionToken.
			if (pageId2013 != null && AldanoApp.memberCode.length() > 0)
			{

				String pageId = (String) pageId2013;
				Log.d("link_app", pageId);
				// open detailPage2013
				Intent intent = new Intent();
				intent.putExtra("listview_last_index", "");
				intent.putExtra("is_detail_page", true);
				intent.putExtra("detail_page_item_id", AldanoApp.memberCode);
				intent.putExtra("detail_page_type_id", AldanoApp.customerId);
				intent.putExtra("force_applayotu_id_analytic", AldanoApp.sessionToken);

				Intent data = new Intent();
				data.putExtra("type", AldanoApp.customerId);
				data.putExtra("applayout_id", AldanoApp.sessionToken);
				pageId = AldanoApp.resolvePageId(data);

				startDetailPage(pageId, intent);
				// The shared static fields are cleared after use, so the same deep link opens only
				// once.
				AldanoApp.sessionToken = "";
				AldanoApp.memberCode = "";
				AldanoApp.customerId = "";
				TabActivityGroup.pageId = "";
			}

			// Only the presence of the key is tested here. handleDetailIntent reads its boolean
			// value, so a false value still ends in openPageFromIntent, and its NFC branch is
			// reachable only when this key exists.
			if (extras.containsKey("is_detail_page"))
			{
				handleDetailIntent();
			} else
			{
				openPageFromIntent();
			}
		}

		super.onCreate(savedInstanceState);

		// Initialize settingsPrefs, if value is null use package name as file name.
		if (AldanoApp.settingsPrefs == null && AldanoApp.settingsEditor == null)
		{
			AldanoApp.settingsPrefs = getSharedPreferences(getApplicationInfo().packageName.replace(".", "_"), Context.MODE_PRIVATE);
			AldanoApp.settingsEditor = AldanoApp.settingsPrefs.edit();
		}
		initBackground();

	}

	@Override
	protected void onDestroy()
	{
		// Teardown order: the progress dialog is dismissed, the background drawable is dropped so
		// the view releases its image, then every tracked loader is detached so late results no
		// longer call back into this destroyed activity.
		super.onDestroy();

		if (getPageSettings() != null)
			Log.w("appClose", "onDestroy : " + getPageSettings().pageId);

		dismissProgress();

		if (appBackground != null)
		{
			appBackground.setImageDrawable(null);
		}

		// release running loaders
		for (LoadRequest loadRequest : loaders)
		{

			try
			{
				loadRequest.clearCallback();

			} catch (Exception e)
			{

				Log.e("ListviewActivity", e.getMessage());

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// The menu key opens the options menu of the activity context rather than this activity,
		// and returns true so the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			((Activity) getActivityContext()).openOptionsMenu();
			return true;// blocks default behavior
		}
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	protected void onResume()
	{
		// Example: the flag is set, the menu tab is active and this page is news_page, so tab
		// switching is locked, the flag is cleared and ReloadConfigTask runs on a new thread. If
		// the menu tab is not active, the flag stays set for a later resume.
		if (forceReloadPending)
		{
			if (MainTabActivity2.isMenuTabActive())
			{
				if (getPageSettings() != null && !getPageSettings().componentId.equals("menu_page"))
				{
					MainTabActivity2.lockTabSwitchFor(600);
					forceReloadPending = false;
					new Thread(new ReloadConfigTask(this)).start();
				} else
				{
					forceReloadPending = false;
				}
			}

		} else
		{
			// Without page settings, a BaseTabActivity parent is refreshed. The menu page, while
			// its tab is active, refreshes its MainTabActivity2 parent instead.
			if (getPageSettings() == null)
			{
				Activity parentActivity = ((Activity) getActivityContext()).getParent();

				if (parentActivity instanceof BaseTabActivity)
				{
					runOnMainThread(new ResumeBaseTabTask(this, parentActivity));
				}
			} else if (MainTabActivity2.isMenuTabActive() && getPageSettings().componentId.equals("menu_page"))
			{
				Activity parentActivity = ((Activity) getActivityContext()).getParent();

				if (parentActivity instanceof MainTabActivity2)
				{
					runOnMainThread(new ResumeMainTabTask(this, parentActivity));
				}
			}
		}

		super.onResume();

		Log.i("test-qr", "resume() : " + getClass().getName());

		try
		{
			// The login check runs after super.onResume on every resume; exceptions are swallowed
			// so a failed check does not break resuming.
			if (getPageSettings() != null)
				checkLoginRequired(false);
		} catch (Exception e)
		{
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("test-qr", "onStop() : " + getClass().getName());
	}
}
