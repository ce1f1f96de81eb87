/*
 * Shows a list of item ids taken from a JSON array and fills in their details lazily. Ids are kept
 * in display order in listOrdering, and loaded ListviewObject entries are kept in itemObjects,
 * keyed by id. loadVisibleItems asks ItemLoaderManager for visible ids that are not loaded yet.
 * onItemsLoaded then reads the matching rows from the "item" table of the analytics store, stores
 * new or changed entries and restarts BranchUpdateTask. Both collections, with needReload,
 * noItemResult, brandId and the page id, are written in e(Bundle) and read back by position in
 * a(Bundle).
 */
package com.almetra.listview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.adapter.BrandBranchAdapter;
import com.almetra.storage.AldanoApp;
import app.itemloader.ItemLoadCallback;
import app.itemloader.ItemLoaderManager;

/**
 * The lint warning is silenced for the constructor with arguments. State passed there is lost when
 * the fragment is rebuilt through the no-argument constructor, which is why a(Bundle) restores the
 * ordering, items and page from the saved bundle.
 */
@SuppressLint("ValidFragment")
public class BranchListViewFragment extends android.support.v4.app.m implements ItemLoadCallback {
	private final String logTag = "BranchListViewFragment";
	/**
	 * The adapter is attached to listView in d(Bundle) only when it is non-null.
	 */
	BrandBranchAdapter adapter = null;

	ListView listView = null;
	RelativeLayout noItemLayout = null;
	View progressView = null;
	/**
	 * Position i of the list maps to listOrdering.get(i). itemObjects holds only ids whose details
	 * have arrived, so the two sizes match only when every id is loaded.
	 */
	ArrayList<String> listOrdering = new ArrayList<String>();
	Hashtable<String, ListviewObject> itemObjects = new Hashtable<String, ListviewObject>();
	/**
	 * Set on a fresh start and cleared by handleItemClick; while it is set, q() reloads any
	 * non-empty list.
	 */
	protected boolean needReload = true;
	/**
	 * Saved in e(Bundle), so q() shows the empty state again after a restore.
	 */
	protected boolean noItemResult = false;
	String label = "";
	String brandId = "";
	int listViewStyle = 0;
	Context context;
	protected Intent launchIntent = new Intent();
	/**
	 * Only the latest BranchUpdateTask is kept, so that loadDetailTask can cancel it before
	 * starting a new one.
	 */
	private BranchUpdateTask refreshTask = null;
	public ComponentConfig page;
	private ListviewCallback listener;
	LayoutInflater inflater;

	/**
	 * page and context stay null here; context is filled in by a(Activity), and page comes from
	 * the saved page_id.
	 */
	public BranchListViewFragment() {
		listViewStyle = LayoutIds.almetra_item_listview_style_default;
	}

	@SuppressWarnings("unused")
	public BranchListViewFragment(ComponentConfig page, Context context,
			JSONArray data) {
		this.page = page;
		this.context = context;
		listViewStyle = LayoutIds.almetra_item_listview_style_default;
		
		// An entry that is not a JSON object is logged and skipped, so listOrdering can end up
		// shorter than data but keeps the array order.
		for(int i= 0 ; i < data.length() ; i++){

			try {
				JSONObject temp = data.getJSONObject(i);
				String id = Utilities.JsonUtils.optString("id", temp);
				this.listOrdering.add(id);
			} catch (JSONException e) {
				Log.e(logTag, "error : " + e.getMessage());
			}
		}
		
		// page must be non-null here. A blank default image leaves remark empty; "  logo.png "
		// becomes "logo.png".
		String remark = "";
		if (this.page.properties.myPageConfig.defaultImage.trim().length() > 0)
			remark = this.page.properties.myPageConfig.defaultImage.trim();
		launchIntent.putExtra("DEFAULT_IMAGE", remark);
	}

	private void loadOrderingTask() {
		ShowEmptyStateTask initTask = new ShowEmptyStateTask(this);
		initTask.execute();
	}

	// restarts the detail refresh, cancelling one that is still running
	private void loadDetailTask() {
		loadOrderingTask();

		if (refreshTask != null)
			refreshTask.cancel(true);
		refreshTask = new BranchUpdateTask(this);
		refreshTask.execute();

	}

	private void fetchNoItemResult() {
		// The flag is set before the task starts, so e(Bundle) saves it and q() shows the empty
		// state again.
		noItemResult = true;
		ShowContentTask contentTask = new ShowContentTask(this);
		contentTask.execute();
	}

	private void loadCachedItems() {
		ShowProgressTask2 progressTask = new ShowProgressTask2(this);
		progressTask.execute();
	}

	// creates the fragment's view
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d(logTag, "onCreateView");

		View layout = inflater.inflate(
				LayoutIds.almetra_list_fragment_layout, container, false);
		// Only the inflater is kept; the views inside the layout are looked up later, in
		// d(Bundle).
		this.inflater = inflater;

		return layout;
	}

	// requests the visible items that have not been loaded yet
	protected void loadVisibleItems() {
		// Runs only while some id lacks details or none are loaded: 10 ids with 3 loaded passes,
		// 10 ids with 10 loaded does nothing.
		if (listOrdering.size() != itemObjects.size()
				|| itemObjects.size() == 0) {
			List<String> list_id = new Stack<String>();
			Log.i(logTag,
					"list visible first : "
							+ listView.getFirstVisiblePosition() + " Last :"
							+ listView.getLastVisiblePosition());
			// Example: visible positions 2 to 6, five ids, ids at 2 and 3 loaded. Only the id at 4
			// is requested, and positions 5 and 6 are skipped because they lie past listOrdering.
			for (int i = listView.getFirstVisiblePosition(); i <= listView
					.getLastVisiblePosition(); i++) {
				if (i < listOrdering.size()
						&& !itemObjects.containsKey(listOrdering.get(i)))
					list_id.add(listOrdering.get(i));
			}

			if (list_id.size() > 0) {
				// ShowProgressTask2 is started only for the first batch, when nothing has been
				// loaded yet.
				if (itemObjects.size() == 0)
					loadCachedItems();
				// This fragment is passed as the ItemLoadCallback that receives the results.
				ItemLoaderManager.executeLoad(list_id, true, this);
			}
		}
	}

	@Override
	public void onItemLoaded(long task_time) {

	}

	// attaches to the hosting activity
	@Override
	public void a(Activity activity) {

		Log.d(logTag, "onAttach");
		super.a(activity);
		// A fragment rebuilt by the system through the no-argument constructor has no context yet.
		if (context == null)
			context = activity;
		// listener is set only when the result of i() implements ListviewCallback; handleItemClick
		// depends on it.
		if (i() instanceof ListviewCallback)
			this.listener = (ListviewCallback) i();
	}

	// restores the saved list state
	@Override
	public void a(Bundle savedInstanceState) {

		if (savedInstanceState != null) {

			if (savedInstanceState.containsKey("listOrdering")) {
				Log.v(logTag, "onCreate listOrdering : "
						+ savedInstanceState.getStringArrayList("listOrdering")
								.toString());
				this.listOrdering = savedInstanceState
						.getStringArrayList("listOrdering");
			}
			if (savedInstanceState.containsKey("itemsObjectDict")) {
				Log.v(logTag, "onCreate itemsObjectDict : "
						+ savedInstanceState.getParcelableArrayList(
								"itemsObjectDict").toString());

				@SuppressWarnings("unchecked")
				ArrayList<ListviewObject> itemList = savedInstanceState
						.getParcelableArrayList("itemsObjectDict");
				if (itemList != null) {

					itemObjects = new Hashtable<String, ListviewObject>();
					Log.i(logTag, "onCreate itemsObjectDict  listOrdering: "
							+ this.listOrdering.toString());
					Log.i(logTag, "onCreate itemsObjectDict itemList: "
							+ itemList.toString());
					Log.i(logTag, "onCreate itemsObjectDict itemsObjectDict: "
							+ itemObjects.toString());
					// e(Bundle) saved one object per id in listOrdering order, so index i pairs id
					// i with its object. Null slots, which stand for ids that were not loaded, are
					// left out.
					for (int i = 0; i < listOrdering.size(); i++) {
						if (itemList.get(i)!= null)
							itemObjects.put(listOrdering.get(i), itemList.get(i));
					}

				}
			}
			if (savedInstanceState.containsKey("need_reload")) {
				Log.v(logTag, "onCreate need_reload : "
						+ savedInstanceState.getBoolean("need_reload", false));
				this.needReload = savedInstanceState.getBoolean("need_reload",
						false);
			}

			if (savedInstanceState.containsKey("brand_id")) {
				Log.v(logTag, "onCreate brand_id : "
						+ savedInstanceState.getString("brand_id"));
				this.brandId = savedInstanceState.getString("brand_id");
			}
			if (savedInstanceState.containsKey("page_id")) {
				Log.v(logTag, "onCreate page_id : "
						+ savedInstanceState.getString("page_id"));
				// page is not stored in the bundle itself; it is looked up again by its id.
				this.page = AldanoApp.getPageComponent(savedInstanceState
						.getString("page_id"));
			}

			if (savedInstanceState.containsKey("noItemResult")) {
				Log.v(logTag, "onCreate noItemResult : "
						+ savedInstanceState.getBoolean("noItemResult", false));
				this.noItemResult = savedInstanceState.getBoolean(
						"noItemResult", false);
			}
		} else {
			Log.w(logTag, "onCreate");
			// A fresh start forces a reload in q() and clears any earlier empty state.
			needReload = true;
			noItemResult = false;
		}

		super.a(savedInstanceState);
	}

	@Override
	public void onItemFailed(Exception exception) {
		Log.d(logTag, "onAldanoDetailFail error : " + exception.getMessage());
	}

	@Override
	public void onItemsLoaded(List<String> list) {
		Log.d(logTag, "onAldanoDetailListSuccess list_id : "
				+ list.toString());
		boolean need_update = false;
		if (list.size() > 0) {

			// Example: ids a and b give "(item_id = 'a' OR item_id = 'b')".
			String where = "";
			for (int i = 0; i < list.size(); i++) {
				// quotes are doubled so an id cannot end the SQL string literal
				String itemId = String.valueOf(list.get(i)).replace("'", "''");
				if (i == 0)
					where = String.format("(item_id = '%s'", itemId);
				else
					where = where.concat(String.format(" OR item_id = '%s'",
							itemId));
			}
			where = where.concat(")");
			// Each row returned holds the item's JSON under "result".
			List<Dictionary<String, Object>> lists = AldanoApp
					.getAnalyticsSdk().query("item", where, null);
			if (lists != null) {
				for (Dictionary<String, Object> data : lists) {
					try {

						JSONObject tywtObject = new JSONObject(data
								.get("result").toString());
						String item_id = Utilities.JsonUtils.optString("id", tywtObject);
						ListviewObject event = Utilities.ListviewBuilder
								.buildListviewObject(tywtObject);

						// An existing entry is replaced only when isSameAs reports a difference,
						// so reloading unchanged data does not restart the refresh.
						if (itemObjects.get(item_id) != null) {
							if (!itemObjects.get(item_id).isSameAs(event)) {
								need_update = true;
								itemObjects.put(item_id, event);

								Log.d(logTag, "need_update = true : " + item_id);
							}
						} else {
							itemObjects.put(item_id, event);

							need_update = true;
							Log.d(logTag, "need_update = true : " + item_id);
						}

					} catch (Exception e) {
						// A row that fails to parse is skipped; the other rows are still stored.
						Log.e(logTag, "error : " + e.getMessage());
					}
				}

				// The refresh restarts once per batch, not once per row.
				if (need_update) {
					loadDetailTask();
				}
			} else {
				// A null query result counts as "no items". A non-null empty result changes
				// nothing.
				fetchNoItemResult();
			}

		}
	}

	@Override
	public void onItemsFailed(List<String> list, Exception exception) {
		// The failed ids stay out of itemObjects, so a later loadVisibleItems asks for them again.
		Log.d(logTag, "onAldanoDetailFail error : " + exception.getMessage());
	}

	protected void handleItemLongClick(int position){
		Log.d(logTag, " onListViewItemLongClick : " + position);
		
	}
	
	// detaches from the hosting activity
	@Override
	public void c() {
		super.c();
		// After this, listener is set again only by a(Activity).
		listener = null;

	}
	protected void handleItemClick(int position){
		Log.d(logTag, " onListViewItemClick : " + position);
		// position indexes listOrdering, and the object passed on is null if that id has not
		// loaded. Clearing needReload skips the first reload check in q() when the user comes
		// back.
		needReload = false;
		listener.onItemClicked(itemObjects.get(listOrdering.get(position)), page);
		
	}
	
	// binds the views once the activity has been created
	@Override
	public void d(
			Bundle savedInstanceState) {

		Log.d(logTag, "onActivityCreated");
		super.d(savedInstanceState);

		// Every method that touches listView, noItemLayout or progressView needs these lookups to
		// have run.
		progressView = p().findViewById(ViewIds.progressBar1);
		noItemLayout = (RelativeLayout) p().findViewById(
				ViewIds.relative_no_item);

		listView = (ListView) p().findViewById(ViewIds.listview);

		// scrollListener comes from a field initializer, so it is already set when this wrapper
		// receives it.
		listView.setOnScrollListener(new com.b.a.b.f.c_2(
				com.b.a.b.g_2.a(), true, true, scrollListener));

		listView.setOnItemClickListener(new BranchItemClickListener(this));
		listView.setOnItemLongClickListener(new BranchItemLongClickListener(this));
		

		// With no ids, the empty state is shown at once rather than after a load.
		if (listOrdering.size() == 0) {

			fetchNoItemResult();

		}

		if (adapter != null)
			listView.setAdapter(adapter);

	}

	// saves the list state
	@Override
	public void e(Bundle outState) {
		Log.w(logTag, "onSaveInstanceState");

		// An empty ordering is not saved, so a(Bundle) keeps the list it already has.
		if (listOrdering.size() > 0)
			outState.putStringArrayList("listOrdering", listOrdering);
		ArrayList<ListviewObject> objectList = new ArrayList<ListviewObject>();
		// There is one slot per id, null where details are missing, so the positions stay aligned
		// for a(Bundle).
		for (String key : listOrdering) {
			objectList.add(itemObjects.get(key));
		}

		if (objectList.size() > 0)
			outState.putParcelableArrayList("itemsObjectDict", objectList);
		outState.putBoolean("need_reload", needReload);
		outState.putBoolean("noItemResult", noItemResult);

		if (this.brandId.length() > 0)
			outState.putString("brand_id", brandId);
		// page must be non-null here.
		if (page.pageId.length() > 0)
			outState.putString("page_id", page.pageId);

		super.e(outState);
	}

	// resumes loading when the fragment becomes active again
	@Override
	public void q() {

		Log.d(logTag, "onResume");
		super.q();

		// When needReload is set and items are loaded, this check and the last one both call
		// loadDetailTask. The second call cancels the BranchUpdateTask started by the first.
		if (needReload
				&& listOrdering.size() != 0) {

			loadDetailTask();
		}
		if(noItemResult){
			fetchNoItemResult();
		}
		if (listOrdering.size() > 0 && itemObjects.size() > 0) {
			loadDetailTask();
		}

	}

	@Override
	public void s() {
		super.s();
	}

	protected AbsListView.OnScrollListener scrollListener = new BranchScrollListener(
			this);

}
