/*
 * Shows one privilege's detail: a title, subtitle, image and bilingual HTML body taken from the
 * launching intent, plus buttons to get the privilege, open the organizer and share. onCreate
 * reads the extras and fills the views. When the profile has a code it then sends two status
 * requests, one for the used flag and one for wallet status, and onResume sends them again. Every
 * server reply lands in onSuccess, which tells requests apart by the boolean tag in each request's
 * extras and hands UI work to task objects through runOnMainThread. The activity passes itself to
 * those tasks and to its click listener, so the package-visible fields it sets are the state they
 * can reach.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.AppSettings;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.utilities.LockableScrollView;
import com.b.a.b.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuPrivilegeContentActivity extends BaseStackActivity {

	/**
	 * Extras keys that mark which request a reply belongs to. Each request method sets exactly one
	 * of them to true.
	 */
	private final String statusTag = "STATUSTAG";
	private final String sendTag = "SENDTAG";
	private final String usedPrivilegeTag = "USEDPRIVILEGE";
	private final String getPrivilegeTag = "GETPRIVILEGE";
	private final String activityTag = "TUPRIVILEGEACTIVITY";
	
	protected DisplayImageOptions imageOptions;
	
	RelativeLayout privilegeLayout;
	WebView contentWebView;
	/**
	 * Body HTML for the current language, chosen in refreshContent.
	 */
	String selectedContent;
	
	TextViewPlus getPrivilegeButton;
	TextViewPlus myOrganizerButton;
	TextViewPlus shareButton;
	private TextViewPlus titleView;
	private TextViewPlus contentTitleView;
	private TextViewPlus subtitleView;
	private ImageView contentImage;
	
	private LockableScrollView scrollView;
	
	private String contentTitleEn;
	private String contentTitleTh;
	private String contentEn;
	private String contentTh;
	private String imageUrl;
	private String title;
	private String subtitle;
	private String webLink;
	private String privilegeId;
	
	// Handling Tab Reference
	private boolean fromOrganizer;
	
	/**
	 * Set from the first status result's redeem.is_use; true only when that value equals "true".
	 */
	boolean usedFlag;
	
	/**
	 * Filled in readIntentExtras. displayTitle falls back to calendar_title, displayContent is the
	 * content title in the current language, and shareLink is the tu_web_link resource.
	 */
	String displayTitle;
	String displayContent;
	String shareLink;
	
	/**
	 * Filled from results.code of a get-privilege reply that carries error 3506.
	 */
	String code; // USE Code for Privilege
	
	com.facebook.h_2 callbackManager;
	com.facebook.share.b.a_2 shareDialog;
	
	/**
	 * A single listener serves the get, organizer and share buttons and the layout. It is created
	 * with the activity, before any views exist.
	 */
	View.OnClickListener clickListener = new TuPrivilegeContentClickListener(this);
	
	/**
	 * Hides the image when the URL is empty or equals either default placeholder URL, the http or
	 * the https form. Otherwise the image loader fills contentImage using imageOptions, which
	 * onCreate builds before calling this method.
	 */
	private void loadContentImage()
	{
		if(!TextUtils.isEmpty(imageUrl))
		{
			if(imageUrl.equals(getResources().getString(R.string.default_image_url_http)) || 
					imageUrl.equals(getResources().getString(R.string.default_image_url_https)))
			{
				contentImage.setVisibility(View.GONE);
			}
			else
			{
				imageLoader.a(imageUrl, contentImage,imageOptions);
			}
		}
		else
		{
			contentImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fallback used when setup in onCreate throws: posts the empty-result task.
	 */
	protected void loadContent()
	{
		runOnMainThread(new TuPrivilegeContentEmptyResultTask(this));
	}
	
	@Override
	public void onError(LoadRequest request, Exception exception) {
		super.onError(request, exception);	
	}
	
	/**
	 * Dismisses the progress dialog first, then reads error_code and error_msg. Accepted replies
	 * are routed in the order send, status, used privilege, get privilege. A JSONException, for
	 * example from a body that is not JSON, ends in showError.
	 */
	@Override
	public void onSuccess(LoadRequest request, String response) 
	{
		try 
		{
			JSONObject resultObject;
			JSONObject resultData;
			String errorCode;
			String errorMsg;
			dismissProgress();
			resultData = new JSONObject(response);
			errorCode = JsonUtils.optString("error_code",resultData);
			errorMsg = JsonUtils.optString("error_msg",resultData);
			// A zero error code is dispatched by request tag, and so is a privilege reply with its
			// code (3506) or asking for a login (2012). Any other code goes to the else branch below.
			if(errorCode.equals("0") || (request.extras.getBoolean(getPrivilegeTag, false)
					&& (errorCode.equals("3506") || errorCode.equals("2012"))))
			{
				if(request.extras.getBoolean(sendTag, false))
				{
					resultObject = JsonUtils.optJsonObject("results", resultData);
					
					String messageIndicator = JsonUtils.optString("msg", resultObject);
					
					// A reply whose msg is "wallet" posts the boolean task with true; any other
					// msg posts it with false.
					if(messageIndicator.equals("wallet"))
					{
						runOnMainThread(new TuPrivilegeContentBooleanBackgroundTask(this,true));
					}
					else
					{
						runOnMainThread(new TuPrivilegeContentBooleanBackgroundTask(this,false));
					}
				}
				else if(request.extras.getBoolean(statusTag, false))
				{
					JSONArray resultArray = JsonUtils.optJsonArray("results", resultData);
					
					// Expects a non-empty "results" array. An empty array makes getJSONObject(0)
					// throw JSONException, which is reported below.
					JSONObject resultObj = resultArray.getJSONObject(0);
					
					// is_wallet is handed on as a raw string to the string task.
					String statusString = JsonUtils.optString("is_wallet", resultObj);
					
					runOnMainThread(new TuPrivilegeContentStringBackgroundTask(this,statusString));
				}
				else if(request.extras.getBoolean(usedPrivilegeTag, false))
				{	
					// Uses the same status URL as requestStatus; only the tag differs. As in the
					// status branch, an empty results array throws here.
					JSONArray resultArray = JsonUtils.optJsonArray("results", resultData);
					
					JSONObject resultObj = resultArray.getJSONObject(0);
					
					JSONObject redeemObj = JsonUtils.optJsonObject("redeem", resultObj);
					
					String isUsed = JsonUtils.optString("is_use", redeemObj);
					
					if(isUsed.equals("true"))
					{
						usedFlag = true;;
					}
					else
					{
						usedFlag = false;;
					}
				}
				else if(request.extras.getBoolean(getPrivilegeTag, false))
				{
					// Code 3506 carries the privilege code. is_use "true" posts the dialog task
					// and "false" the colored dialog task; any other value posts nothing, but code
					// is still stored.
					if(errorCode.equals("3506"))
					{
						JSONObject resObject = JsonUtils.optJsonObject("results", resultData);
						
						JSONObject redeemObj = JsonUtils.optJsonObject("redeem", resObject);
						
						String isUsed = JsonUtils.optString("is_use", redeemObj);
						
						code = JsonUtils.optString("code", resObject); 
						
						if(isUsed.equals("true"))
						{
							runOnMainThread(new TuPrivilegeContentDialogTask(this));
						}
						else if(isUsed.equals("false"))
						{
							runOnMainThread(new TuPrivilegeContentDialogColorTask(this));
						}
					}
					else if(errorCode.equals("2012"))
					{
						Toast.makeText(getApplicationContext(), "Please Login !!", Toast.LENGTH_LONG).show();
						Intent loginIntent = new Intent();
						postStartNewActivity(LoginActivity.class,loginIntent);
					}
				}
			}
			else
			{
				// Codes that are not accepted end here. 2013 posts the reload task and everything
				// else goes to showError. Example: 2012 on a status reply fails the accept test,
				// because only get-privilege replies accept 2012, so it reaches showError.
				if(errorCode.equals("2013"))
				{
					runOnMainThread(new TuPrivilegeContentReloadTask(this));
				}
				else
				{
					showError(errorMsg);
				}
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			showError(e.getMessage());
		}
	}
	
	public void showError(String message) {
		runOnMainThread(new TuPrivilegeContentErrorDialogTask(this));
	}
	
	@Override
	public void refreshLocale() {
		refreshContent();
	}
	
	/**
	 * Queues a high-priority load of the status URL tagged usedPrivilegeTag and keeps the request
	 * in loaders.
	 */
	public void requestUsedPrivilege()
	{
		String url = ApiUrls.getStatusUrl(privilegeId);
		Bundle extras = new Bundle();
		extras.putBoolean(usedPrivilegeTag, true);
		LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(request);
	}

	/**
	 * Finds views in detail_tu_privilege, so it must run after setContentView. The WebView gets
	 * JavaScript, DOM storage and no caching. The share dialog is bound to getParent(), the
	 * activity that hosts this stacked screen.
	 */
	@Override
	public void requestConfigReload() {
		privilegeLayout = (RelativeLayout) findViewById(R.id.tu_privilege_content);
		contentWebView = (WebView) findViewById(R.id.content_webview);
		titleView = (TextViewPlus) findViewById(R.id.title_content);
		subtitleView = (TextViewPlus) findViewById(R.id.sub_title_content);
		contentTitleView = (TextViewPlus) findViewById(R.id.content_title);
		contentImage = (ImageView) findViewById(R.id.content_image);
		getPrivilegeButton = (TextViewPlus) findViewById(R.id.get_privilege_btn);
		myOrganizerButton = (TextViewPlus) findViewById(R.id.myorganizer_btn);
		shareButton = (TextViewPlus) findViewById(R.id.share_btn);
		contentWebView.clearHistory();
		contentWebView.setLayerType(View.LAYER_TYPE_NONE, null);
		contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setDomStorageEnabled(true);
		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		contentWebView.setBackgroundColor(Color.TRANSPARENT);
		contentWebView.setScrollContainer(true);
		
		scrollView = (LockableScrollView) findViewById(R.id.scrollview_webview);
		
		getPrivilegeButton.setOnClickListener(clickListener);
		myOrganizerButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		privilegeLayout.setOnClickListener(clickListener);
		callbackManager = com.facebook.i.a();
		shareDialog = new com.facebook.share.b.a_2(getParent());
	}

	/**
	 * Picks the body and content title by AppSettings.language: 0 is English and 1 is Thai. Any
	 * other value keeps the previous selection. It then posts the HTML load task.
	 */
	@Override
	public void refreshContent() {
		if(AppSettings.language == 0)
		{
			selectedContent = contentEn;
			contentTitleView.setText(contentTitleEn);
		}
		else if(AppSettings.language == 1)
		{
			selectedContent = contentTh;
			contentTitleView.setText(contentTitleTh);
		}
		runOnMainThread(new TuPrivilegeContentHtmlLoadTask(this));
	}
	
	/**
	 * Scrolling, the web view and the get and organizer buttons are unlocked here and locked by
	 * collapseMenu; the share button is not toggled.
	 */
	@Override
	public void expandMenu() 
	{
		scrollView.setScrollingEnabled(true);
		contentWebView.setClickable(true);
		myOrganizerButton.setClickable(true);
		getPrivilegeButton.setClickable(true);
	}
	
	@Override
	public void collapseMenu()
	{
		scrollView.setScrollingEnabled(false);
		contentWebView.setClickable(false);
		myOrganizerButton.setClickable(false);
		getPrivilegeButton.setClickable(false);
	}
	
	/**
	 * Shows progress, then requests the redeem URL. Its reply is accepted with code 0, 3506 or
	 * 2012.
	 */
	public void requestGetPrivilege()
	{
		showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
		String url = ApiUrls.getRedeemUrl(privilegeId);
		Bundle extras = new Bundle();
		extras.putBoolean(getPrivilegeTag, true);
		LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(request);
	}
	
	/**
	 * Without a profile code it opens LoginActivity instead of sending. With one, it requests the
	 * wallet URL tagged sendTag.
	 */
	public void requestSendTag()
	{
		if(ProfileConfig.hasCode())
		{
			showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
			String url = ApiUrls.getWalletUrl(privilegeId);
			Bundle extras = new Bundle();
			extras.putBoolean(sendTag, true);
			LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
			loaders.add(request);
		}
		else
		{
			Intent loginIntent = new Intent();
			postStartNewActivity(LoginActivity.class,loginIntent);
		}
		
	}
	
	/**
	 * The order matters. requestConfigReload binds the views that the set methods and
	 * loadContentImage write to, and imageOptions must exist before loadContentImage runs. Without
	 * a profile code no request is sent and the refresh task is posted instead. Any exception in
	 * the try block is logged and falls back to loadContent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_tu_privilege);
		
		requestConfigReload();
		
		// Image options use an 800 ms fade-in, exact stretched scaling, RGB_565 bitmaps and
		// transparent_bg drawables.
		imageOptions = new com.b.a.b.f_2()
        .a(new FadeInBitmapDisplayer(800))
		.c(R.drawable.transparent_bg)
		.b(R.drawable.transparent_bg)
		.b(true)
		.a(ImageScaleType.EXACTLY_STRETCHED)
		.c(true)
		.a(Bitmap.Config.RGB_565)
		.c();
		
		showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
		
		
		
		try
		{
			readIntentExtras();
			
			setTitleText();
			setSubtitleText();
			setContentTitle();
			loadContentImage();
			
			if(ProfileConfig.hasCode())
			{
				requestUsedPrivilege();
				
				requestStatus();
			}
			else
			{
				runOnMainThread(new TuPrivilegeContentRefreshTask(this));
			}
		}
		catch(Exception e)
		{
			// String.valueOf keeps the log call working when the exception has no message.
			Log.e(activityTag,String.valueOf(e.getMessage()));
			loadContent();
		}
	}
	
	/**
	 * When the screen was opened from the organizer (the fromorganizer extra), the tabs are hidden
	 * and organizerOpened is set; otherwise the tabs are refreshed and the flag is cleared. With a
	 * profile code, both status requests are sent again on every resume, in addition to the ones
	 * from onCreate.
	 */
	@Override
	protected void onResume() 
	{
		if(fromOrganizer)
		{
			hideTabs();
			AppSettings.organizerOpened = true;
		}
		else
		{
			refreshTabs();
			AppSettings.organizerOpened = false;
		}
		onTabEnter();
		
		if(ProfileConfig.hasCode())
		{
			requestUsedPrivilege();
			
			requestStatus();
		}
		
		MainTabActivity.setController(this);
		
		super.onResume();
	}

	/**
	 * Reacts to logout by highlighting the organizer button in red.
	 */
	@Override
	public void showLogoutPage() {
		highlightOrganizerButton();	
	}
	
	public void requestStatus()
	{
		String url = ApiUrls.getStatusUrl(privilegeId);
		Bundle extras = new Bundle();
		extras.putBoolean(statusTag, true);
		LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(request);
	}
	
	public void highlightOrganizerButton()
	{
		myOrganizerButton.setBackgroundResource(R.drawable.input_box_shape_red);
		myOrganizerButton.setTextColor(getResources().getColor(R.color.tu_red_secondary_color));
	}
	
	/**
	 * Reads the keys that the list screens put: id, title, subtitle, content_title_en and
	 * content_title_th, image_content, and content_en and content_th. displayContent follows
	 * AppSettings.language in the same way as refreshContent.
	 */
	public void readIntentExtras()
	{
		privilegeId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		subtitle = getIntent().getStringExtra("subtitle");
		contentTitleEn = getIntent().getStringExtra("content_title_en");
		contentTitleTh = getIntent().getStringExtra("content_title_th");
		imageUrl = getIntent().getStringExtra("image_content");
		contentEn = getIntent().getStringExtra("content_en");
		contentTh = getIntent().getStringExtra("content_th");
		imageUrl = getIntent().getStringExtra("image_content");
		webLink = getResources().getString(R.string.tu_web_link);
		fromOrganizer = getIntent().getBooleanExtra("fromorganizer", false);
		
		if(!TextUtils.isEmpty(title))
		{
			displayTitle = title;
		}
		else
		{
			displayTitle = getResources().getString(R.string.calendar_title);
		}
		
		if(AppSettings.language == 0)
		{
			displayContent = contentTitleEn;
		}
		else if(AppSettings.language == 1)
		{
			displayContent = contentTitleTh;
		}
		
		shareLink = webLink;
	}
	
	/**
	 * An empty or missing title shows "NO TITLE"; setSubtitleText does the same for the subtitle.
	 */
	public void setTitleText()
	{
		if(!TextUtils.isEmpty(title))
		{
			titleView.setText(title);
		}
		else
		{
			titleView.setText("NO TITLE");
		}
	}
	
	public void setSubtitleText()
	{
		if(!TextUtils.isEmpty(subtitle))
		{
			subtitleView.setText(subtitle);
		}
		else
		{
			subtitleView.setText("NO TITLE");
		}
	}
	
	/**
	 * Shows the English title if an English body exists, else the Thai title if a Thai body
	 * exists, else hides the view. Example: with contentEn empty and contentTh set, the Thai title
	 * is shown whatever the language, until refreshContent picks by language.
	 */
	public void setContentTitle()
	{
		if(!TextUtils.isEmpty(contentEn))
		{
			contentTitleView.setText(contentTitleEn);
		}
		else if(!TextUtils.isEmpty(contentTh))
		{
			contentTitleView.setText(contentTitleTh);
		}
		else
		{
			contentTitleView.setVisibility(View.GONE);
		}
	}
}
