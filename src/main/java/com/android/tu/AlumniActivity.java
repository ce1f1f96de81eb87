/*
 * Lists entries in a CalendarListFragment, hands an entry's service-area URI to an ACTION_VIEW
 * intent, shares entries, and marks an entry as a favorite through network requests. A long press
 * or onBookmark sends a LoadRequest whose extras carry statusTag or sendTag. onSuccess reads that
 * tag to choose how to handle the JSON reply, and posts AlumniJsonTask, AlumniStringTask and
 * AlumniRefreshTask to the main thread. The favorite flag on list rows doubles as the selection
 * state, and onBackPressed, onResume and showLogoutPage clear it across the whole list. Requests
 * are kept in the inherited loaders list.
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
import com.android.tu.adapters.AltAppStoreListener;
import com.android.tu.listview.CalendarListFragment;
import com.android.tu.settings.ApiUrls;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.android.tu.share.ShareHelper;
import com.android.tu.stack.BaseStackActivity;
import com.facebook.h_2;
import com.facebook.share.dialog.a_2;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlumniActivity extends BaseStackActivity 
	implements AltAppStoreListener, ListviewCallback{
	
	Intent shareIntent;
	private final String TAG = "ALUMNI_ACTIVITY";
	protected CalendarListFragment listFragment;
	ComponentConfig newsSource;
	
	private final String statusTag = "STATUSTAG"; // marks requests for an item's status
	private final String sendTag = "SENDTAG"; // marks requests that send an item
	android.support.v4.app.u fragmentManager = g();
	EditTextPlus searchField;
	RelativeLayout contentLayout;
	boolean loading = false;
	
	private h_2 facebookSession;
	private a_2 shareDialog;
	/**
	 * Recorded by onItemLongClicked and onBookmark before their requests go out.
	 */
	ListviewObject selectedItem;

	boolean showStatus;
	/**
	 * Load content list fragment
	 * */
	public void loadListFragment() {
		try {
			newsSource = AldanoApp.getPageComponent("information_142484290217399");
			listFragment = new CalendarListFragment(this, newsSource, getActivityContext(), getIntent(), "tu_alumni");
			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	@Override
	public void onFacebookShare(int position, ListviewObject listviewObject) {
		// Facebook and Twitter shares send the same three fields: tagline, delivery text and
		// service-area link. Only the Facebook path uses the shareDialog built in
		// requestConfigReload.
		if (listviewObject != null)
			ShareHelper.shareFacebookLink(shareDialog, listviewObject.getTagline(), listviewObject.getDelivery(), listviewObject.getServiceArea());
		
	}
	
	@Override
	public void onTwitterShare(int position, ListviewObject listviewObject) {
		if (listviewObject != null)
			ShareHelper.shareTweet(getParent() ,listviewObject.getTagline(), listviewObject.getDelivery(), listviewObject.getServiceArea());
		
	}

	
	@Override
	public void onInfo(int position, ListviewObject listviewObject) {
		// The same service-area link is opened by a plain item tap in onItemClicked.
		if (listviewObject != null)
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(listviewObject.getServiceArea())));
	}
	

	@Override
	public void onRefresh() {
		resetTabs();
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if (!isMainTabActive())
		{
			if (item != null) 
			{
				Intent bIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getServiceArea()));
				startActivity(bIntent);
			}
		}
		else
			resetTabs();
	}
	
	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) {
		
		// The guard admits only an item not yet marked as a favorite, so a long press on a marked
		// item does nothing.
		if (item != null && config != null && !item.isFavorite())
		{
			// With a stored code the press goes to the server, and the progress dialog waits for
			// onSuccess to dismiss it; without one only the local list is redrawn.
			if (ProfileConfig.hasCode())
				showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
			selectedItem = item;
			// Unmarks every row first. Because the guard required this item's flag to be false,
			// the toggle below takes the else path and leaves this item as the one marked row.
			clearSelection();
			
			if (item.isFavorite())
				item.setFavorite(false);
			else
				item.setFavorite(true);
			
			if (ProfileConfig.hasCode())
				requestStatus(item.getPhone());
			else
				listFragment.reload();
		}
	}
	
	@Override
	public void refreshLocale() {
		refreshContent();
	}

	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout)findViewById(R.id.alumni_content);
		searchField = (EditTextPlus)findViewById(R.id.search_alumni);
		facebookSession = com.facebook.i.a();
		shareDialog = new a_2(getParent());
		searchField.setOnKeyListener(new AlumniSearchKeyListener(this));
		contentLayout.setOnClickListener(new AlumniButtonClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload();
	}
	
	@Override
	public void expandMenu(){
		searchField.setEnabled(true);
		listFragment.setScrollingEnabled(true);
	}
	
	@Override
	public void collapseMenu(){
		searchField.setEnabled(false);
		listFragment.setScrollingEnabled(false);
	}
	
	
	/**
	 * Scans rows 0 to getCount()-1 and stops at the first favorite; an empty list returns false.
	 * The else branch only rewrites false, so the result is true exactly when some row is marked.
	 */
	public boolean hasSelectedItem()
	{
		boolean state = false;
		
		for (int val=0; val < listFragment.getListView().getCount(); val++)
		{
			if (listFragment.getItem(val).isFavorite())
			{
				state = true;
				break;
			}
			else
				state = false;
		}
		
		return state;
	}
	
	/**
	 * Sets every row's flag to false without redrawing, so callers that need the list updated call
	 * reload afterward, as onBackPressed does.
	 */
	public void clearSelection()
	{
		for (int val=0; val < listFragment.getListView().getCount(); val++)
		{
			listFragment.getItem(val).setFavorite(false);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first drops a selection when one exists and stays on this screen; only a press with
		// nothing marked leaves.
		if (hasSelectedItem())
		{
			clearSelection();
			listFragment.reload();
		}
		else
			super.onBackPressed();
	}
	

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.tu_alumni);
		requestConfigReload();
		
		loadListFragment();
	}
	
	@Override
	protected void onResume()
	{
		refreshTabs();
		AppSettings.organizerOpened = false;
		// Clearing on every resume means no marks survive leaving and returning to this screen.
		clearSelection();
		onTabEnter();
		
		MainTabActivity.setController(this);
		super.onResume();
	}
	

	@Override
	public void onSuccess(LoadRequest request, String jsonString) {
		try{

			// The progress dialog is dismissed before parsing, so it goes away even when the reply
			// holds an error code or JSON that fails to parse.
			dismissProgress();
			JSONObject jObj = new JSONObject(jsonString);
			// Only an error_code of "0" counts as success; any other value skips every task below.
			if (JsonUtils.optString("error_code", jObj).equals("0"))
			{
				// The tags set in onBookmark and requestStatus choose the branch, and sendTag is
				// checked first. A request carrying neither tag still gets the refresh below.
				if (request.extras.getBoolean(sendTag, false))
				{
					JSONObject result = JsonUtils.optJsonObject("results", jObj);
					runOnMainThread(new AlumniJsonTask(this, result));
					
				}
				else if (request.extras.getBoolean(statusTag, false))
				{
					JSONArray result = JsonUtils.optJsonArray("results", jObj);
		    		// Only the first element of results is read. An empty array makes
		    		// getJSONObject(0) throw JSONException, which the catch below prints.
		    		String status = JsonUtils.optString("is_wallet", result.getJSONObject(0));
		    		runOnMainThread(new AlumniStringTask(this, status));
				}

				// Posted after either branch on every successful reply.
				runOnMainThread(new AlumniRefreshTask(this));
			}
		}catch (JSONException e) {
            e.printStackTrace();
        }
		
	}

	@Override
	public void onBookmark(int position, ListviewObject listviewObject) {
		showProgress(getResources().getString(R.string.app_name), getResources().getString(R.string.default_listview_item_waiting_text));
		selectedItem = listviewObject;
		// The item's getPhone() value is the id passed to the wallet URL, just as requestStatus
		// passes it to the status URL.
		String request = ApiUrls.getWalletUrl(listviewObject.getPhone());
		
		Bundle extras = new Bundle();
		extras.putBoolean(sendTag, true);
		LoadRequest loadRequest = getLoaderConfig().load(request, extras, Priority.HIGH, this, false, null, false);
		loaders.add(loadRequest);
		// The list is redrawn right away, before the reply arrives; onSuccess later posts
		// AlumniRefreshTask.
		listFragment.reload();
		
	}
	
	/**
	 * Shows no progress dialog of its own: onItemLongClicked opens it before calling this method,
	 * and onSuccess dismisses it.
	 */
	public void requestStatus(String item)
	{
		String request = ApiUrls.getStatusUrl(item);
		
		Bundle extras = new Bundle();
		extras.putBoolean(statusTag, true);
		LoadRequest loadRequest = getLoaderConfig().load(request, extras, Priority.HIGH, this, false, null, false);
		loaders.add(loadRequest);
	}
	
	@Override
	public void showLogoutPage() {
		// Unmarks all rows before the list reloads, so no selection remains after logout.
		clearSelection();
		refreshContent();
	}
	

	
}
