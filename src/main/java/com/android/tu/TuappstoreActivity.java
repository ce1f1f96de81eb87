/*
 * Lists app-store entries from a fixed information page component in a CalendarListFragment. The
 * user can open an entry's link, share it, add it to the wallet or mark it. The activity hands
 * itself to the fragment, and its callback methods handle taps, long taps, bookmark, info and
 * sharing. Network replies come back to onSuccess, which tells them apart by the boolean tag in
 * the request extras. Marks live in the items' favorite flags, which onResume, showLogoutPage and
 * back presses clear.
 */
package com.android.tu;

import Utilities.JsonUtils;
import Utilities.font.EditTextPlus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.account.ProfileConfig;
import com.android.tu.adapters.TuAppStoreListener;
import com.android.tu.listview.CalendarListFragment;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.AppSettings;
import com.android.tu.share.ShareHelper;
import com.android.tu.stack.BaseStackActivity;
import com.android.tu.utilities.UrlUtils;
import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuappstoreActivity extends BaseStackActivity implements TuAppStoreListener, LoadCallback, ListviewCallback {

	private final String activityTag = "TUAPPSTOREACTIVITY";
	private final String statusTag = "STATUSTAG";
	private final String sendTag = "SENDTAG";
	android.support.v4.app.u fragmentManager;
	protected CalendarListFragment listFragment;
	Intent intent;
	RelativeLayout contentLayout;
	EditTextPlus searchField;
	boolean busy = false;
	ComponentConfig dataSource;
	ListviewObject selectedItem;
	boolean checked;
	/**
	 * Result of UrlUtils.split on an item's cuisine field; element 1 is opened as the link.
	 */
	private String[] urlParts;
	
	private com.facebook.h_2 callbackManager;
	private com.facebook.share.b.a_2 shareDialog;
	
	public TuappstoreActivity()
	{
		fragmentManager = g();
	}
	
	public void setupListFragment()
	{
		try
		{
			dataSource = AldanoApp.getPageComponent("information_142643182617488");
			listFragment = new CalendarListFragment(this,dataSource,getActivityContext(),getIntent(),"tu_tuappstore");
			
			fragmentManager.a()
			.a(R.id.frame_listview_fragment,listFragment)
			.a();
		}
		catch(Exception e)
		{
			Log.e(activityTag,e.getMessage());
		}
	}

	/**
	 * Sends the wallet request for the item's id (getPhone). It then sets the item's selected
	 * state from checked and reloads the list at once, before the reply arrives.
	 */
	@Override
	public void onBookmark(int index, ListviewObject item) 
	{
		showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
		
		//Send Tag
		String url = ApiUrls.getWalletUrl(item.getPhone());
		Bundle extras = new Bundle();
		extras.putBoolean(sendTag, true);
		LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(request);
		
		item.setSelected(checked);
		listFragment.reload();
	}
	
	/**
	 * Only error code 0 is routed. Send replies pass the results object to the JSON task, and
	 * status replies pass the first result's is_wallet string to the string task. The refresh task
	 * is posted after every parsed reply, whatever the code. A JSONException, such as from an
	 * empty results array, skips the refresh and is only printed.
	 */
	@Override
	public void onSuccess(LoadRequest request, String response)
	{
		try 
		{
			JSONObject resultObject;
			JSONObject resultData;
			final String errorCode;
			
			dismissProgress();
			
			resultData = new JSONObject(response);
			errorCode = JsonUtils.optString("error_code",resultData);
			
			if(errorCode.equals("0"))
			{
				if(request.extras.getBoolean(sendTag, false))
				{
					resultObject = JsonUtils.optJsonObject("results", resultData);
					runOnMainThread(new TuappstoreJsonTask(this,resultObject));
				}
				else if(request.extras.getBoolean(statusTag, false))
				{
					JSONArray resultArray = JsonUtils.optJsonArray("results", resultData);
					
					JSONObject resultObj = resultArray.getJSONObject(0);
					
					String statusString = JsonUtils.optString("is_wallet", resultObj);
					
					runOnMainThread(new TuappstoreStringTask(this,statusString));
				}
			}
			
			runOnMainThread(new TuappstoreRefreshTask(this));
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens element 1 of UrlUtils.split(getCuisine()) in a viewer; onInfo opens the link the same
	 * way.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) 
	{
		if(item != null)
		{
			urlParts = UrlUtils.split(item.getCuisine());
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlParts[1])));
		}
	}
	
	@Override
	public void onRefresh() {
		resetTabs();
	}

	/**
	 * Shares the tagline and delivery text with the fixed tu_web_link. onTwitterShare does the
	 * same through the host activity.
	 */
	@Override
	public void onFacebookShare(int index, ListviewObject item) {
		if(item != null)
		{
			ShareHelper.shareFacebookLink(shareDialog, item.getTagline(), item.getDelivery(), getResources().getString(R.string.tu_web_link));
		}
	}

	/**
	 * Acts only on a non-null item that is not a favorite and has a config. All marks are cleared
	 * first, so the item ends up as the only one marked. With a profile code, progress is shown
	 * and a status request follows, whose reply triggers the refresh; without a code the list
	 * reloads at once. While the main tab is active it only resets the tabs.
	 */
	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) 
	{
		if(!isMainTabActive())
		{
			if(item != null && config != null && !item.isFavorite())
			{
				if(ProfileConfig.hasCode())
				{
					showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
				}
				
				selectedItem = item;
				clearSelection();
	
				if(item.isFavorite())
				{
					item.setFavorite(false);
				}
				else
				{
					item.setFavorite(true);
				}
				
				if(ProfileConfig.hasCode())
				{
					requestStatus(item.getPhone());
				}
				else
				{
					listFragment.reload();
				}
			}
		}
		else
		{
			resetTabs();
		}
	}
	
	/**
	 * Queues a high-priority load of the status URL for the given id, tagged statusTag.
	 */
	public void requestStatus(String id)
	{
		String url = ApiUrls.getStatusUrl(id);
		Bundle extras = new Bundle();
		extras.putBoolean(statusTag, true);
		LoadRequest request = getLoaderConfig().load(url, extras, Priority.HIGH, this, false, null, false);
		loaders.add(request);
	}

	@Override
	public void refreshLocale() {
		refreshContent();
	}

	@Override
	public void onTwitterShare(int index, ListviewObject item) {
		if(item != null)
		{
			ShareHelper.shareTweet(getParent(), item.getTagline(), item.getDelivery(), getString(R.string.tu_web_link));
		}
	}

	@Override
	public void onInfo(int index, ListviewObject item) 
	{
		if(item != null)
		{
			urlParts = UrlUtils.split(item.getCuisine());
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlParts[1])));
		}
	}

	/**
	 * Must follow setContentView(R.layout.tu_appstore), because it looks up the content layout and
	 * the search field.
	 */
	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout) findViewById(R.id.tuappstore_content);	
		searchField = (EditTextPlus) findViewById(R.id.search_tuappstore);	
		callbackManager = com.facebook.i.a();
		shareDialog = new com.facebook.share.b.a_2(getParent());	
		searchField.setOnKeyListener(new TuappstoreSearchKeyListener(this));
		contentLayout.setOnClickListener(new TuappstoreButtonClickListener(this));
	}
	
	@Override
	protected void refreshContent() {
		listFragment.reload();
	}
	
	@Override
	public void expandMenu() 
	{
		searchField.setEnabled(true);
		listFragment.setScrollingEnabled(true);
	}
	
	@Override
	public void collapseMenu()
	{
		searchField.setEnabled(false);
		listFragment.setScrollingEnabled(false);
	}
	
	/**
	 * Scans up to the list view's count and stops at the first favorite; an empty list gives
	 * false.
	 */
	public boolean hasSelection()
	{
		boolean hasSelected = false;
		
		for(int i = 0; i < listFragment.getListView().getCount(); i++)
		{
			if(listFragment.getItem(i).isFavorite())
			{
				hasSelected = true;
				break;
			}
			else
			{
				hasSelected = false;
			}
		}
		
		return hasSelected;
	}
	
	/**
	 * Clears the favorite flag on every item up to the list view's count without reloading;
	 * callers reload when they need to.
	 */
	public void clearSelection()
	{
		for(int i = 0; i < listFragment.getListView().getCount(); i++)
		{
			listFragment.getItem(i).setFavorite(false);
		}
	}
	
	/**
	 * Back first clears any marks and reloads the list; only when nothing is marked does it leave
	 * the screen.
	 */
	@Override
	public void onBackPressed()
	{
		if(hasSelection())
		{
			clearSelection();
			listFragment.reload();
		}
		else
		{
			super.onBackPressed();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tu_appstore);
		
		requestConfigReload();
		
		setupListFragment();
	}
	
	/**
	 * Marks are cleared on every resume, before onTabEnter and the controller registration.
	 */
	@Override
	protected void onResume() 
	{
		refreshTabs();
		AppSettings.organizerOpened = false;
		
		clearSelection();
		
		onTabEnter();
		
		MainTabActivity.setController(this);
		
		super.onResume();
	}

	/**
	 * On logout the marks are cleared and the list is reloaded.
	 */
	@Override
	public void showLogoutPage() {
		clearSelection();
		refreshContent();
	}
	
}
