/*
 * Drives a list screen that first fetches an ordered list of item ids, then shows each item's
 * details through the subclass's show hooks. requestList sends the list request, and onSuccess
 * keeps the list's JSON text in cacheData, re-parsing it through parseItemList only when that text
 * changes. onItemsLoaded stores item details in itemsObjectDict under the ids held in
 * listOrdering. ReloadBranchItemsTask and ReloadItemsTask carry out the reload and refresh steps,
 * and each new task cancels and replaces the one before it. e(Bundle) writes listOrdering and
 * itemsObjectDict to the saved state, and a(Bundle) reads them back under the same keys.
 */
package com.almetra.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.m;
import android.util.Log;
import android.widget.AbsListView;
import app.itemloader.ItemLoaderManager;
import app.itemloader.ItemTaskCallback;
import app.itemloader.ItemTaskManager;
import app.itemloader.ListItemCallback;
import Utilities.JsonUtils;
import Utilities.ListviewBuilder;
import urls.UrlCreator;
import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseListviewFragment extends m implements LoadCallback, ListItemCallback {
	public ComponentConfig page = null;
	protected ListviewCallback callback = null;
	protected String tag = "SPNBaseLoadListItemFragment";
	protected Context context;
	
	/**
	 * Text of the list array from the last list reply. onSuccess compares each new reply against
	 * it, and an empty value means no list has been seen yet.
	 */
	protected String cacheData = "";
	
	/**
	 * Filled by parseItemList in step with listOrdering, from each element's "count" and "atom_id"
	 * fields, so an element sits at the same index in all three lists.
	 */
	protected ArrayList<String> itemIds = new ArrayList<String>();
	protected ArrayList<String> itemAtomIds = new ArrayList<String>();
	/**
	 * Item ids in display order. Row positions index this list, and its ids are the keys of
	 * itemsObjectDict.
	 */
	protected ArrayList<String> listOrdering = new ArrayList<String>();
	/**
	 * A Hashtable can't hold null values, so an id whose details haven't arrived has no entry here
	 * and a lookup for it returns null.
	 */
	protected Hashtable<String, ListviewObject> itemsObjectDict = new Hashtable<String, ListviewObject>();
	
	protected boolean fromItemClick = false;
	/**
	 * While true, ReloadBranchItemsTask calls loadItems(true) before loadItems(false).
	 * onItemClicked2 clears it.
	 */
	protected boolean needReload = true;
	protected boolean noItemResult = false;
	
	protected String brandId = "";
	
	public String cateStr = "";
	public String searchStr = "";
	
	/**
	 * Every list request is pushed here so that d(false) and e() can cancel all of them.
	 */
	protected List<LoadRequest> pendingLoaders = new Stack<LoadRequest>();
	
	protected Intent launchIntent = new Intent();
	
	protected boolean visible = true;
	
	protected ItemTaskCallback itemTask = null;
	
	protected abstract void showLoading();
	
	protected abstract void showError();
	
	protected abstract void loadMore();
	
	protected abstract void showLoginRequired();
	
	protected abstract void showEmpty();
	
	/**
	 * Used when the system rebuilds the fragment: the page comes back from the saved state and
	 * the context from the activity in onAttach.
	 */
	public BaseListviewFragment () {
	}

	public BaseListviewFragment (ComponentConfig page, Context context, Intent intent) {
		this.page = page;
		this.context = context;
		// The launching intent carries the host's choices (column count, no title, brand id) to
		// the fragment and its adapters, with the page's default image.
		this.intent = intent;
		this.launchIntent = intent;
		// Reads page.properties.myPageConfig.defaultImage, so page and every link in that chain
		// must be non-null. intent and launchIntent are the same object, so the extra is visible
		// through both.
		launchIntent.putExtra("DEFAULT_IMAGE", page.properties.myPageConfig.defaultImage.trim());
	}

	/**
	 * Field initializers run before the constructor body, so the argument constructor replaces
	 * this placeholder and the no-argument one keeps it.
	 */
	protected Intent intent = new Intent();
	
	protected ReloadBranchItemsTask reloadTask = null;
	
	public abstract void loadItems(boolean fromServer);
	
	/**
	 * Asks for the page's list of ids (UrlCreator.buildPageUrl with the category, search text and
	 * brand filters), as the notification list does: useCache reads the stored copy, otherwise the
	 * answer is stored.
	 */
	protected void requestList(boolean useCache) {
		// cateStr and searchStr must be non-null, because the check below calls length() on both.
		String url = UrlCreator.buildPageUrl(page.componentId, null, null, searchStr, page.applayoutId, cateStr, brandId);
		Bundle extras = new Bundle();
		if (cateStr.length() > 0 || searchStr.length() > 0) {
			extras.putBoolean("tag_list_with_category", true);
		} else {
			extras.putBoolean("tag_list", true);
		}
		LoadRequest request = AldanoApp.analyticsTracker.load(url, extras, Priority.HIGH, this, useCache, null, !useCache);
		// Kept so the request can be canceled when the fragment is hidden, or in e().
		pendingLoaders.add(request);
		Log.w(tag, url);
	}
	
	protected abstract void clearState();
	
	public void reload() {
		// clearState runs first so the subclass drops its own state before the shared fields are
		// reset.
		clearState();
		
		// With cacheData empty, the next reply that carries a list has different text (for example
		// "[]" is not ""), so that list is parsed afresh.
		cacheData = "";
		listOrdering = new ArrayList<String>();
		itemsObjectDict = new Hashtable<String, ListviewObject>();
		
		fromItemClick = false;
		needReload = true;
		noItemResult = false;
		
		// A canceled task doesn't run onPostExecute, so only the new task acts on the fields reset
		// above.
		if (reloadTask != null) {
			reloadTask.cancel(true);
		}
		reloadTask = new ReloadBranchItemsTask(this);
		reloadTask.execute();
	}
	
	protected ReloadItemsTask updateTask = null;
	
	protected void updateList() {
		// showLoading runs at once, and ReloadItemsTask later calls showEmpty on the UI thread.
		// Canceling the earlier task keeps an unfinished one from also making that call.
		showLoading();
		
		if (updateTask != null) {
			updateTask.cancel(true);
		}
		
		updateTask = new ReloadItemsTask(this);
		updateTask.execute();
	}
	
	public void refreshCallback() {
		// callback is null until a(Activity) finds a ListviewCallback, and null again after c().
		// Calling this method at either time throws a NullPointerException.
		callback.onRefresh();
	}
	
	@Override
	public void a(Activity activity) {
		Log.d(tag, "onAttach");
		super.a(activity);
		// A context passed to the constructor is kept. The activity fills this field only when no
		// context was given.
		if (context == null)
			context = activity;
		// If the result doesn't implement ListviewCallback, callback stays null and the click and
		// refresh methods that use it will throw.
		if (i() instanceof ListviewCallback) {
			callback = (ListviewCallback) i();
		}
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			
			if (savedInstanceState.containsKey("cache_data")) {
				Log.v(tag, "onCreate listOrdering : " + savedInstanceState.getString("cache_data"));
				cacheData = savedInstanceState.getString("cache_data");
			}
			
			// Must be restored before the itemsObjectDict block below, which indexes into
			// listOrdering.
			if(savedInstanceState.containsKey("listOrdering")){
				Log.v(tag, "onCreate listOrdering : " + savedInstanceState.getStringArrayList("listOrdering").toString());
				this.listOrdering = savedInstanceState.getStringArrayList("listOrdering");
			}
			
			if(savedInstanceState.containsKey("itemsObjectDict")){
				Log.v(tag, "onCreate itemsObjectDict : " + savedInstanceState.getParcelableArrayList("itemsObjectDict").toString());
				ArrayList<ListviewObject> itemList = savedInstanceState.getParcelableArrayList("itemsObjectDict");
				if(itemList != null) {
					itemsObjectDict = new Hashtable<String, ListviewObject>();
					Log.i(tag, "onCreate itemsObjectDict  listOrdering: " + listOrdering.toString());
					Log.i(tag, "onCreate itemsObjectDict itemList: " + itemList.toString());
					Log.i(tag, "onCreate itemsObjectDict itemsObjectDict: " + itemsObjectDict.toString());
					// Pairs ids and items by index; e(Bundle) builds itemList from listOrdering in
					// the same order. For example, ids [a, b] with items [A, null] give {a: A}.
					// Null slots are skipped because a Hashtable rejects null values.
					for(int i = 0; i < listOrdering.size(); i++){
						if(itemList.get(i) != null) {
							itemsObjectDict.put(listOrdering.get(i), itemList.get(i));
						}
					}
				}
			}
			
			if(savedInstanceState.containsKey("need_reload")){
				Log.v(tag, "onCreate need_reload : " + savedInstanceState.getBoolean("need_reload", false));
				needReload = savedInstanceState.getBoolean("need_reload", false);
			}
			
			if(savedInstanceState.containsKey("brand_id")){
				Log.v(tag, "onCreate brand_id : " + savedInstanceState.getString("brand_id"));
				brandId = savedInstanceState.getString("brand_id");
			}
			
			if(savedInstanceState.containsKey("cate_str")){
				Log.v(tag, "onCreate cate_str : " + savedInstanceState.getString("cate_str"));
				cateStr = savedInstanceState.getString("cate_str");
			}
			
			if(savedInstanceState.containsKey("search_str")){
				Log.v(tag, "onCreate search_str : " + savedInstanceState.getString("search_str"));
				searchStr = savedInstanceState.getString("search_str");
			}
			
			if(savedInstanceState.containsKey("page_id")){
				Log.v(tag, "onCreate page_id : " + savedInstanceState.getString("page_id"));
				// page is looked up again by its id rather than read from the Bundle.
				page = AldanoApp.getPageComponent(savedInstanceState.getString("page_id"));
			}
			
			if(savedInstanceState.containsKey("noItemResult")){
				Log.v(tag, "onCreate noItemResult : " + savedInstanceState.getBoolean("noItemResult", false));
				noItemResult = savedInstanceState.getBoolean("noItemResult", false);
			}
			
		} else {
			
			// With no saved state, page must have come from the argument constructor; otherwise
			// this line throws.
			Log.w(tag, page.pageId + " onCreate");
			needReload = true;
			noItemResult = false;
		}
		super.a(savedInstanceState);
	}
	
	@Override
	public void onError(LoadRequest request, Exception error) {
		// The error state is shown at once, and the dialog follows on the UI thread through
		// ShowLoadErrorTask.
		showError();
		new ShowLoadErrorTask(this, request).execute();
	}

	private void parseItemList(String result) {
		try {
			// Parses the whole reply again and reads the same "results" object that onSuccess
			// checked.
			JSONObject itemlist = JsonUtils.optJsonObject("results", new JSONObject(result));
			// All three lists are replaced before the key check. A reply with no array under the
			// list key therefore leaves them empty and changes no view.
			listOrdering = new ArrayList<String>();
			itemIds = new ArrayList<String>();
			itemAtomIds = new ArrayList<String>();
			String listKey = ItemLoaderManager.findListKey(itemlist);
			if (itemlist.has(listKey) && itemlist.get(listKey) instanceof JSONArray) {
				JSONArray items = JsonUtils.optJsonArray(listKey, itemlist);
				for (int i = 0; i < items.length(); i++) {
					// An element that getJSONObject can't read is skipped before anything is added
					// for it.
					try {
						JSONObject item = items.getJSONObject(i);
						listOrdering.add(JsonUtils.optString("id", item));
						itemIds.add(JsonUtils.optString("count", item));
						itemAtomIds.add(JsonUtils.optString("atom_id", item));
					} catch (Exception e) {
						
					}
				}
				
				// updateList runs when at least one id was read; an empty list shows the no-item state.
				if (listOrdering.size() > 0) {
					updateList();
				} else {
					showError();
				}
				
			}
		} catch (Exception e) {
			Log.e("AldanoItemLoaderManager", e.getMessage());
		}
	}
	
	@Override
	public void onSuccess(LoadRequest request, String result) {
		Log.d(tag, "onHttpLoaderSuccess url : " + request.url);
		// A null or empty body is ignored, with no change to state or views.
		if (result != null && result.length() != 0) {
			try {
				JSONObject jsonResult = new JSONObject(result);
				String errorCode = JsonUtils.optString("error_code", jsonResult);
				// An error code other than "0" or "2013" leaves state and views untouched.
				if (errorCode.equals("0")) {
					ItemLoaderManager.markItemsUpdated(jsonResult);
					ItemLoaderManager.deleteItems(jsonResult);
					if (request.extras.getBoolean("tag_list", false) || request.extras.getBoolean("tag_list_with_category", false)) {
						JSONObject results = JsonUtils.optJsonObject("results", jsonResult);
						String listKey = ItemLoaderManager.findListKey(results);
						// Stays empty when results has no list key. It then equals an empty
						// cacheData, and the else branch below runs.
						String cacheDataString = "";
						if(results.has(listKey)) {
							 cacheDataString = results.get(listKey).toString();
						}
						// Only re-parse the list when the cached list content changed
						if(!cacheData.equals(cacheDataString)) {
							cacheData = cacheDataString;
							itemsObjectDict = new Hashtable<String, ListviewObject>();
							parseItemList(result);
						} else {
							// Example: a cached reply and then a server reply carry the same list
							// text. The second one lands here and, with ids and items already
							// held, it only calls showLoading.
							if (listOrdering.size() == 0) {
								showError();
							}else if(listOrdering.size() > 0 && itemsObjectDict.size() > 0){
								showLoading();
							}
						}
					}
				}else if(errorCode.equals("2013")){
					showLoginRequired();
				}
			} catch (Exception e) {
				// Malformed JSON, or an exception from any call above, shows the error state.
				showError();
			}
		}
	}

	@Override
	public void onItemsLoaded(List<Dictionary<String, Object>> results) {
		if (results != null) {
			try {
				// update becomes true when an entry is new or fails isSameAs, so a whole batch
				// triggers at most one updateList.
				boolean update = false;
				for (Dictionary<String,Object> result : results) {
					// A missing "result" value or bad JSON throws here. The catch then skips the
					// remaining entries and the updateList call.
					JSONObject itemObject = new JSONObject(result.get("result").toString());
					String itemId = JsonUtils.optString("id", itemObject);
					ListviewObject itemDetail = ListviewBuilder.buildListviewObject(itemObject);
					if (itemsObjectDict.get(itemId) != null) {
						if (!itemsObjectDict.get(itemId).isSameAs(itemDetail)) {
							itemsObjectDict.put(itemId, itemDetail);
							update = true;
						}
					} else {
						itemsObjectDict.put(itemId, itemDetail);
						update = true;
					}
				}
				if (update) {
					updateList();
				}
				
				if(fromItemClick && listOrdering.size() == 1){
					if(itemsObjectDict.size() == 1){
						
					}
				}
			} catch (Exception e) {
				Log.e(tag, "error : " + e.getMessage());
			}
		} else {
			showError();
		}
	}

	@Override
	public void onItemTaskFail(List<String> pendingIds, Exception error) {
		Log.d(tag, "onSPNItemTaskFail error : " + error.getMessage());
	}
	
	public void onItemLongClicked(int position) {
		// position indexes listOrdering. An item whose details haven't arrived is passed on as
		// null.
		callback.onItemLongClicked(itemsObjectDict.get(listOrdering.get(position)), page);
	}
	
	@Override
	public void c() {
		Log.w(tag, page.pageId + " onDetach");
		super.c();
		callback = null;
	}

	public void onItemClicked2(int position) {
		fromItemClick = false;
		// With needReload cleared, the next ReloadBranchItemsTask, such as the one q() starts,
		// calls only loadItems(false).
		needReload = false;
		callback.onItemClicked(itemsObjectDict.get(listOrdering.get(position)), page);
	}
	
	public ListviewObject getItem(int position) {
		return itemsObjectDict.get(listOrdering.get(position));
	}
	
	@Override
	public void d(boolean isVisibleToUser) {
		super.d(isVisibleToUser);
		if (isVisibleToUser) {
			Log.i(tag, page.pageId + " Fragment visible *-*");
			visible = true;
		}else{
			Log.e(tag, page.pageId + " Fragment Invisible -.-");
			visible = false;
			for (LoadRequest request : pendingLoaders) {
				// Each cancel has its own try, so one failure doesn't stop the rest of the
				// requests from being canceled.
				try {
					AldanoApp.analyticsTracker.cancel(request);
				}catch (Exception e){
					Log.e(tag, e.getMessage());
				}
			}
		}
		
	}
	
	@Override
	public void e() {
		super.e();
		for (LoadRequest request : pendingLoaders) {
			try {
				AldanoApp.analyticsTracker.cancel(request);
			}catch (Exception e){
				Log.e("ListviewActivity", e.getMessage());
			}
		}
		
		if (itemTask != null) {
			ItemTaskManager.cancelTask(itemTask);
		}
		
		if (reloadTask != null) {
			reloadTask.cancel(true);
		}
		
		if (updateTask != null) {
			updateTask.cancel(true);
		}
	
		
	}
	
	@Override
	public void e(Bundle outState) {
		Log.w(tag, "onSaveInstanceState");
		// Only non-empty strings and lists are written. a(Bundle) checks each key with
		// containsKey, so a missing key leaves that field at its default.
		if(cacheData.length() > 0){
			outState.putString("cache_data", cacheData);
		}
		
		if(listOrdering.size() > 0){
			outState.putStringArrayList("listOrdering", listOrdering);
		}
		
		ArrayList<ListviewObject> itemList = new ArrayList<ListviewObject>();
		for (String id : listOrdering) {
			// An id without details adds null, which keeps itemList aligned with listOrdering;
			// a(Bundle) skips those nulls.
			itemList.add(itemsObjectDict.get(id));
		}
		
		if(itemList.size() > 0){
			outState.putParcelableArrayList("itemsObjectDict", itemList);
		}
		
		outState.putBoolean("need_reload", needReload);
		
		outState.putBoolean("noItemResult", noItemResult);
		
		if(brandId.length() > 0){
			outState.putString("brand_id", brandId);
		}
		
		if(cateStr.length() > 0){
			outState.putString("cate_str", cateStr);
		}
		
		if(searchStr.length() > 0){
			outState.putString("search_str", searchStr);
		}
		
		// page must be non-null here.
		if(page.pageId.length() > 0){
			outState.putString("page_id", page.pageId);
		}
		
		super.e(outState);
	}
	
	@Override
	public void q() {
		super.q();
		Log.d(tag, page.pageId + " onResume");
		// Each call replaces the running task, so every pass through this method starts a reload,
		// with needReload choosing which loadItems calls run.
		if (reloadTask != null) {
			reloadTask.cancel(true);
		}
		reloadTask = new ReloadBranchItemsTask(this);
		reloadTask.execute();
	}
	
	@Override
	public void s() {
		Log.w(tag, "onDestroy");
		super.s();
	}
	
	/**
	 * Built during construction from this. It calls loadMore on each scroll while itemsObjectDict
	 * is empty, and whenever scrolling stops.
	 */
	protected AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
}
