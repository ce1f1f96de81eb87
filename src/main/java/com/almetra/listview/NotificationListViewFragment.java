/*
 * Shows the notification list. It loads the page URL through the app's loader, parses the results
 * array into itemsById keyed by id, and keeps display order in listOrdering; UpdateAdapterTask
 * then binds both to a DefaultAdapter. Raw response text is compared with cacheData, so an
 * identical list is not parsed again. Tapping an unopened item sends an open request recorded in
 * detailRequests, and its successful response marks the item pickup-only and redraws. onResume and
 * reload start PreloadItemsTask, which shows cached items and fetches when needReload is set.
 * State survives recreation through onSaveInstanceState and onCreate.
 */
package com.almetra.listview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.m;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obdavel.loader.LoadCallback;
import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.adapter.DefaultAdapter;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.storage.AldanoApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.itemloader.ItemLoaderManager;
import urls.UrlCreator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NotificationListViewFragment extends m implements LoadCallback {
	private final String logTag = "NotificationListViewFragment";

	/**
	 * Either passed to the constructor or, after recreation, looked up again from the saved page
	 * id.
	 */
	public ComponentConfig pageInfo;
	protected ListviewCallback listener;
	protected Context context;
	/**
	 * The latest adapter build; refreshListView cancels it before starting another.
	 */
	protected UpdateAdapterTask listTask;

	RelativeLayout noItemLayout = null;
	protected PreloadItemsTask reloadTask;
	View progressBar = null;
	ListView listView = null;
	ObjectListAdapter adapter = null;

	/**
	 * Raw JSON text of the last list array. onSuccess skips parsing when a response matches it,
	 * and reload clears it so the next response is always parsed.
	 */
	protected String cacheData = "";

	/**
	 * Ids in server order. After a parse, every id listed here has an entry in itemsById, and the
	 * adapter reads both collections.
	 */
	protected ArrayList<String> listOrdering = new ArrayList<String>();
	protected Hashtable<String, ListviewObject> itemsById = new Hashtable<String, ListviewObject>();
	/**
	 * Only saved and restored here; no request in this class uses them.
	 */
	protected String categoryFilter = "", searchFilter = "";

	/**
	 * Carries the trimmed default image key, or an empty string, to each adapter.
	 */
	protected Intent extraIntent = new Intent();
	/**
	 * needReload makes the next preload request the list. Item clicks clear it, so returning from
	 * a detail page does not refetch. noItemResult is set by showEmptyState and saved with the
	 * state.
	 */
	protected boolean needReload = true, noItemResult = false, fragmentVisible = true;

	/**
	 * Requests still in flight. They are removed by URL when a response or error arrives, and
	 * cancelled in bulk when the fragment is hidden.
	 */
	protected List<LoadRequest> pendingRequests = new Stack<LoadRequest>();

	// item id -> url of the request that marks the notification as opened
	private Hashtable<String, String> detailRequests = new Hashtable<String, String>();

	/**
	 * Used when the system rebuilds the fragment: the page comes back from the saved state and
	 * the context from the activity in onAttach.
	 */
	public NotificationListViewFragment() {
	}

	/**
	 * The notification id is taken only when the intent carries both notification_detail_page_id
	 * and notification_id.
	 */
	public NotificationListViewFragment(ComponentConfig pageInfo,
			Context context, Intent fromIntent) {
		this.pageInfo = pageInfo;
		this.context = context;
		String defaultString = "";
		if(pageInfo.properties.myPageConfig.defaultImage.trim().length() > 0) {
			defaultString = pageInfo.properties.myPageConfig.defaultImage.trim();
		}
		extraIntent.putExtra("DEFAULT_IMAGE", defaultString);
		Bundle extra = fromIntent.getExtras();
		if((extra != null)) {
			if(extra.containsKey("notification_detail_page_id")) {
				if(extra.containsKey("notification_id")) {
					notificationId = extra.getString("notification_id");
				}
			}
		}
	}

	/**
	 * Rebuilds listOrdering from the array and marks a refresh when an item is new or differs by
	 * isSameAs. onSuccess empties itemsById before calling this, so every id counts as new there.
	 * If the list key is missing or is not an array, the displayed state is left unchanged.
	 */
	private void parseListItems(String result) {
		try {
			JSONObject resultsJSON = new JSONObject(result);
			boolean refresh = false;
			resultsJSON = Utilities.JsonUtils.optJsonObject("results", resultsJSON);
			String listKey = ItemLoaderManager.findListKey(resultsJSON);
			listOrdering = new ArrayList<String>();

			if((resultsJSON.has(listKey)) && (resultsJSON.get(listKey) instanceof JSONArray)) {
				JSONArray jsonArray = Utilities.JsonUtils.optJsonArray(listKey, resultsJSON);
				ListviewObject itemNew = null;
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject itemJson = jsonArray.getJSONObject(i);
					String id = Utilities.JsonUtils.optString("id", itemJson);
					itemNew = Utilities.ListviewBuilder.buildPushItem(itemJson);
					if(itemsById.get(id) != null) {
						if(!itemsById.get(id).isSameAs(itemNew)) {
							itemsById.put(id, itemNew);
							refresh = true;
						}
					}
					else {
						itemsById.put(id, itemNew);
						refresh = true;
					}
					listOrdering.add(id);
					// At this point the id has just been appended at index i, so
					// onListViewItemClick(i) resolves to this item. The click clears
					// notificationId, so only the first match opens.
					if(notificationId.trim().length() > 0) {
						if(id.equals(notificationId)) {
							onListViewItemClick(i);
						}
					}
				}
				// An empty array shows the empty state.
				if((listOrdering.size() > 0) && (refresh)) {
					refreshListView();
				}
				else if(listOrdering.size() == 0) {
					showEmptyState();
				}
			}
		}
		catch(Exception e) {
			Log.e("AldanoItemLoaderManager", e.getMessage());
		}
	}

	/**
	 * The tag_notification_list flag is what routes the response into the list branch of
	 * onSuccess. The request is kept in pendingRequests so it can be cancelled later.
	 */
	void requestList(boolean isResume) {
		String requestUrl = UrlCreator.buildPageUrl(pageInfo.componentId,
				null, null, "", pageInfo.applayoutId, "", "");
		Log.d("onPostExecute", requestUrl);
		Bundle loadBundle = new Bundle();
		loadBundle.putBoolean("tag_notification_list", true);
		LoadRequest loadRequest = AldanoApp.analyticsTracker.load(
				requestUrl, loadBundle, Priority.HIGH, this, isResume,
				null, !isResume);
		pendingRequests.add(loadRequest);
		Log.w(logTag, requestUrl);
	}

	/**
	 * The view changes run in onPostExecute, so they happen on the UI thread; the views from
	 * onActivityCreated must already exist.
	 */
	protected void showListView() {
		new ShowListTask2(this).execute(new Void[0]);
	}

	protected void showProgress() {
		new ShowProgressTask(this).execute(new Void[0]);
	}

	/**
	 * On completion it shows the empty view and hides the list and progress bar. progressBar must
	 * not be null, while the other two views are null-checked.
	 */
	protected class ShowListViewTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			if (noItemLayout != null) {
				noItemLayout.setVisibility(View.VISIBLE);
			}
			if (listView != null) {
				listView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Makes the same view change as ShowListViewTask but leaves noItemResult untouched. It runs
	 * when the response carries error code "2012".
	 */
	protected class MarkReadWarningTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			if (noItemLayout != null) {
				noItemLayout.setVisibility(View.VISIBLE);
			}
			if (listView != null) {
				listView.setVisibility(View.GONE);
			}
		}
	}

	protected void onListViewItemLongClick(int position) {
		Log.d(logTag, " onListViewItemLongClick : " + position);
	}

	/**
	 * Records the empty result so that onSaveInstanceState keeps it across recreation.
	 */
	protected void showEmptyState() {
		noItemResult = true;
		new ShowListViewTask().execute();
	}

	/**
	 * Shows the list, cancels any adapter build still running, and starts a new build with the
	 * current data.
	 */
	protected void refreshListView() {
		showListView();
		if(listTask != null) {
			listTask.cancel(true);
		}
		listTask = new UpdateAdapterTask();
		listTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// pageInfo must already be set here, either from the constructor or from the state
		// restored in onCreate.
		Log.d(logTag, pageInfo.pageId + " onCreateView");
		return inflater.inflate(LayoutIds.almetra_list_fragment_layout, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		Log.d(logTag, "onAttach");
		super.onAttach(activity);
		// Keeps a context given to the constructor and otherwise uses the activity.
		if (context == null)
			context = activity;
		// The listener stays null when the host does not implement ListviewCallback. A click on a
		// visible item then has no listener to call.
		if(i() instanceof ListviewCallback) {
			listener = (ListviewCallback)i();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			if(savedInstanceState.containsKey("cache_data")) {
				Log.v(logTag, "onCreate listOrdering : " + savedInstanceState.getString("cache_data"));
				cacheData = savedInstanceState.getString("cache_data");
			}

			if(savedInstanceState.containsKey("listOrdering")) {
				Log.v(logTag, "onCreate listOrdering : " + savedInstanceState.getStringArrayList("listOrdering").toString());
				listOrdering = savedInstanceState.getStringArrayList("listOrdering");
			}

			if(savedInstanceState.containsKey("itemsObjectDict")) {
				Log.v(logTag, "onCreate itemsObjectDict : " + savedInstanceState.getParcelableArrayList("itemsObjectDict").toString());
				ArrayList<ListviewObject> itemList = savedInstanceState.getParcelableArrayList("itemsObjectDict");
				if(itemList != null) {
					itemsById = new Hashtable<String, ListviewObject>();
					Log.i(logTag, "onCreate itemsObjectDict  listOrdering: " + listOrdering.toString());
					Log.i(logTag, "onCreate itemsObjectDict itemList: " + itemList.toString());
					Log.i(logTag, "onCreate itemsObjectDict itemsObjectDict: " + itemsById.toString());
					// Items are paired with ids by index. This depends on onSaveInstanceState
					// writing them in listOrdering order, so item i belongs to
					// listOrdering.get(i).
					for(int i = 0; i < listOrdering.size(); i++) {
						if(itemList.get(i) != null) {
							itemsById.put(listOrdering.get(i), itemList.get(i));
						}
					}
				}
			}
			if(savedInstanceState.containsKey("need_reload")) {
				Log.v(logTag, "onCreate need_reload : " + savedInstanceState.getBoolean("need_reload", false));
				needReload = savedInstanceState.getBoolean("need_reload", false);
			}
			if(savedInstanceState.containsKey("cate_str")) {
				Log.v(logTag, "onCreate cate_str : " + savedInstanceState.getString("cate_str"));
				categoryFilter = savedInstanceState.getString("cate_str");
			}
			if(savedInstanceState.containsKey("search_str")) {
				Log.v(logTag, "onCreate search_str : " + savedInstanceState.getString("search_str"));
				searchFilter = savedInstanceState.getString("search_str");
			}
			if(savedInstanceState.containsKey("page_id")) {
				Log.v(logTag, "onCreate page_id : " + savedInstanceState.getString("page_id"));
				pageInfo = AldanoApp.getPageComponent(savedInstanceState.getString("page_id"));
			}
			if(savedInstanceState.containsKey("noItemResult")) {
				Log.v(logTag, "onCreate noItemResult : " +savedInstanceState.getBoolean("noItemResult", false));
				noItemResult = savedInstanceState.getBoolean("noItemResult", false);
			}
		}
		else {
			// On a fresh creation pageInfo must have come from the constructor, and a fetch is
			// forced.
			Log.w(logTag, pageInfo.pageId + " onCreate");
			needReload = true;
			noItemResult = false;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onError(LoadRequest request, Exception ex) {
		showEmptyState();
		LoadItemTask task = new LoadItemTask(request);
		task.execute();
	}

	@Override
	public void onSuccess(LoadRequest request, String result) {
		Log.d(logTag, "onHttpLoaderSuccess url : " + request.url);
		new LoadItemTask(request).execute();
		try {
			JSONObject responseJSON = new JSONObject(result);
			String errorCode = Utilities.JsonUtils.optString("error_code", responseJSON);
			if(errorCode.equals("0")) {
				// tag_list_with_category is also accepted, though requests in this class only set
				// tag_notification_list.
				if(request.extras.getBoolean("tag_notification_list", false) || request.extras.getBoolean("tag_list_with_category", false)) {
					JSONObject resultsJSON = Utilities.JsonUtils.optJsonObject("results", responseJSON);
					String listKey = ItemLoaderManager.findListKey(resultsJSON);
					String itemsData = "";
					if((resultsJSON.has(listKey))) {
						itemsData = resultsJSON.get(listKey).toString();
					}
					if(!cacheData.equals(itemsData)) {						
						cacheData = itemsData;
						itemsById = new Hashtable<String, ListviewObject>();
						parseListItems(result);
					}
					else {
						if(listOrdering.size() == 0) {
							showEmptyState();
						}
						else if((listOrdering.size() > 0) && (itemsById.size() > 0)) {
							showListView();
						}
					}
				}else if(request.extras.getBoolean("tag_detail_notificcation_open", false)) {
					// Finds the item whose recorded open URL matches this response, marks it
					// pickup-only, redraws, and drops the mapping. The break ends the enumeration
					// right after the removal.
					Hashtable<String, String> tempDetailRequests = this.detailRequests;
					for(Enumeration<String> e = tempDetailRequests.keys(); e.hasMoreElements();) {
						String key = e.nextElement();
						String value = tempDetailRequests.get(key);
						if(request.url.equals(value)) {
							itemsById.get(key).setPickupOnly(true);
							refreshListView();
							this.detailRequests.remove(key);
							break;
						}
					}
				}
			}else if(errorCode.equals("2012")) {
				MarkReadWarningTask markRead = new MarkReadWarningTask();
				markRead.execute();
			}
		}
		catch(Exception e) {
			showEmptyState();
		}
	}

	/**
	 * Clears the cache and all items and sets needReload, so the preload that follows always
	 * requests and re-parses the list.
	 */
	public void reload() {
		showProgress();
		cacheData = "";
		listOrdering = new ArrayList<String>();
		itemsById = new Hashtable<String, ListviewObject>();
		needReload = true;
		noItemResult = false;
		if(reloadTask != null) {
			reloadTask.cancel(true);
		}
		reloadTask = new PreloadItemsTask();
		reloadTask.execute();
	}

	@Override
	public void onDetach() {
		// The listener is dropped on detach, so clicks after this point have no host to call.
		Log.w(logTag, pageInfo.pageId + " onDetach");
		super.onDetach();
		listener = null;
	}

	/**
	 * position indexes listOrdering. An item not yet pickup-only is flagged open and an open
	 * request is sent. That request is recorded under getNickname(), and onSuccess looks the same
	 * key up in itemsById, so the nickname must equal the item's id for the item to be found.
	 */
	protected void onListViewItemClick(int position) {
		Log.d(logTag, " onListViewItemClick : " + position);
		ListviewObject item = itemsById.get(listOrdering.get(position));
		if(!item.isPickupOnly()) {
			Log.d("Opened", "close");
			item.setOpen(true);
			String url = UrlCreator.buildNotificationOpenUrl(item.getNickname());
			Bundle loadBundle = new Bundle();
			loadBundle.putBoolean("tag_detail_notificcation_open", true);
			LoadRequest loadRequest = AldanoApp.analyticsTracker.load(url, loadBundle, Priority.HIGH, this, true, null, true);
			pendingRequests.add(loadRequest);
			detailRequests.put(item.getNickname(), loadRequest.url);
		}
		else {
			Log.d("Opened", "open");
		}
		// Stops the next preload from refetching, so returning from the detail page keeps the
		// current list.
		needReload = false;
		if(item.isVisible()) {
			listener.onItemClicked(item, pageInfo);
		}
		// Clears the pending notification so that later parses do not open it again.
		notificationId = "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(logTag, pageInfo.pageId + " onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		progressBar = p().findViewById(ViewIds.progressBar1);
		noItemLayout = (RelativeLayout)p().findViewById(ViewIds.relative_no_item);
		listView = (ListView) p().findViewById(ViewIds.listview);

		com.b.a.b.f.c_2 pauseListener = new com.b.a.b.f.c_2(com.b.a.b.g_2.a(), true, true);

		listView.setOnScrollListener(pauseListener);

		listView.setOnItemClickListener(new ItemClickListener());

		listView.setOnItemLongClickListener(new ItemLongClickListener());

		if(adapter != null) {
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void d(boolean isVisibleToUser) {
		super.d(isVisibleToUser);
		if (isVisibleToUser) {
			Log.i(logTag, pageInfo.pageId + " Fragment visible *-*");
			fragmentVisible = true;
		} else {
			Log.e(logTag, pageInfo.pageId + " Fragment Invisible -.-");
			fragmentVisible = false;
			for(LoadRequest r : pendingRequests) {
				try {
					AldanoApp.analyticsTracker.cancel(r);
				}
				catch(Exception e) {
					Log.e(logTag, e.getMessage());
				}
			}
		}
	}

	/**
	 * The adapter captures the current listOrdering and itemsById objects. Later reassignments of
	 * those fields reach the list only after another build.
	 */
	protected class UpdateAdapterTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			adapter = new DefaultAdapter(context, listOrdering, itemsById, extraIntent, pageInfo);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(listView != null) {
				listView.setAdapter(adapter);
			}
		}
	}

	/**
	 * Runs in onPostExecute, on the UI thread. It removes the first pending request with the same
	 * URL and returns at once, so iteration never continues over the changed list.
	 */
	protected class LoadItemTask extends AsyncTask<Void, Void, Void> {
		final LoadRequest r;
		public LoadItemTask(LoadRequest r) {
			this.r = r;
		}
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			for(LoadRequest request : pendingRequests) {
				if(request.url.equals(r.url)) {
					pendingRequests.remove(request);
					return;
				}
			}
		}
	}

	/**
	 * Shows any already-loaded items at once, then fetches the list when needReload is set.
	 */
	protected class PreloadItemsTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(listOrdering.size() > 0) {
				showListView();
			}

			if(needReload) {
				requestList(true);
			}
		}
	}

	@Override
	public void e() {
		super.e();
		for(LoadRequest r : pendingRequests) {
			try {
				AldanoApp.analyticsTracker.cancel(r);
			}
			catch(Exception e) {
				Log.e("ListviewActivity", e.getMessage());
			}
		}
		if(reloadTask != null) {
			reloadTask.cancel(true);
		}

		if(listTask != null) {
			listTask.cancel(true);
		}
	}

	/**
	 * Returns false, so the long press is not consumed.
	 */
	private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			onListViewItemLongClick(position);
			return false;
		}
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			onListViewItemClick(position);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.w(logTag, "onSaveInstanceState");
		if(cacheData.length() > 0) {
			outState.putString("cache_data", cacheData);
		}
		if(listOrdering.size() > 0) {
			outState.putStringArrayList("listOrdering", listOrdering);
		}
		ArrayList<ListviewObject> itemList = new ArrayList<ListviewObject>();
		for(String itemId : listOrdering) {
			itemList.add(itemsById.get(itemId));
		}
		if(itemList.size() > 0) {
			outState.putParcelableArrayList("itemsObjectDict", itemList);
		}
		outState.putBoolean("need_reload", needReload);
		outState.putBoolean("noItemResult", noItemResult);
		if(categoryFilter.length() > 0) {
			outState.putString("cate_str", categoryFilter);
		}
		if(searchFilter.length() > 0) {
			outState.putString("search_str", searchFilter);
		}
		if(pageInfo.pageId.length() > 0) {
			outState.putString("page_id", pageInfo.pageId);
		}
		super.onSaveInstanceState(outState);
	}


	/**
	 * Id of a notification to open automatically once it appears in a parsed list. It is set by
	 * the constructor or by the activity's load, and cleared after a click.
	 */
	public String notificationId = "";
	@Override
	public void onResume() {
		super.onResume();
		Log.d(logTag, pageInfo.pageId + " onResume");

		if(reloadTask != null) {
			reloadTask.cancel(true);
		}
		reloadTask = new PreloadItemsTask();
		reloadTask.execute();
	}
}
