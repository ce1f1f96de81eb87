/*
 * Shows a directory list in an indexable list view with fast scrolling, and keeps its titles
 * sorted. loadMore sends the current ordering to ItemTaskManager. showEmpty creates a
 * DirectoryAdapter once and, on later calls, replaces its data, sorts again and always notifies
 * the list. The show tasks switch between spinner, empty layout and list; they and the click
 * listeners need the views found in onActivityCreated. refreshListView forces the list to take its
 * rows from the adapter again.
 */
package com.android.tu.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.tu.adapters.DirectoryAdapter;
import com.android.tu.stack.CategorySearchList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.itemloader.ItemTaskManager;

public class DirectoryListFragment extends CategorySearchList {
	IndexableListView indexListView = null;
	RelativeLayout noItemLayout = null;
	View progressBar = null;
	DirectoryAdapter adapter = null;
	private String listType;
	ArrayList<String> items = new ArrayList<String>();
	Activity activity;
	private RelativeLayout fragmentLayout;
	public DirectoryListFragment(Activity activity,ComponentConfig page, Context context, Intent launchIntent,String listType) {
		super(page, context, launchIntent);
		this.activity = activity;
		this.listType = listType;
		tag = "NewsSPNFragment";
	}
	@Override
	protected void showLoading() {
		new ShowDirectoryListTask(this).execute();
	}
	@Override
	protected void showError() {
		// Sets the shared empty-result flag before the empty view is queued.
		noItemResult = true;
		new ShowDirectoryEmptyTask(this).execute();
	}
	@Override
	protected void loadMore() {
		try{
			if (visible) {
				// Copies every entry of listOrdering into filter in order; when i equals the size,
				// the guard adds nothing.
				List<String> filter = new Stack<String>();
				for (int i = 0; i <= listOrdering.size(); i++) {
					if (i < listOrdering.size()) {
						filter.add(listOrdering.get(i));
					}
				}
				if (filter.size() > 0) {
					// The loading state appears only for a pending reload while no adapter exists
					// yet.
					if (needReload && adapter == null) {
						clearState();
					}
					// The started task is stored in the inherited itemTask field.
					itemTask = ItemTaskManager.startTask(page.pageId, filter,
							this);
				}
			}
		}catch(Exception e){
			Log.e(tag, e.getMessage());
		}
	}
	@Override
	protected void showEmpty() {
		// An adapter is created only when listType is tu_directory, and its titles are sorted
		// before the list shows them for the first time.
		if (adapter == null) {
			if(listType.equals("tu_directory") ){
				adapter = new DirectoryAdapter(activity, listOrdering,itemsObjectDict,launchIntent,page);
				adapter.sortTitles();
			}
			indexListView.setAdapter(adapter);
		} else {
			// The titles are sorted once the new data is in the adapter.
			adapter.updateData(listOrdering, itemsObjectDict);
			adapter.sortTitles();
			// Unlike the calendar fragment, the list is notified here whether or not the fragment
			// is visible.
			adapter.notifyDataSetChanged();
		}
		// needReload is cleared only once items exist, so an empty result keeps the reload
		// pending.
		if (itemsObjectDict.size() > 0) {
			needReload = false;
		}
	}
	public void reload(){
		updateList();
	}
	/**
	 * Invalidates the list and sets the adapter again, so the list rebuilds its rows from the
	 * adapter's current data.
	 */
	public void refreshListView(){
		indexListView.invalidate();
		if(adapter != null){
			indexListView.setAdapter(adapter);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		Log.d(tag, page.pageId + " onCreateView");
		View view = inflater.inflate(com.aldano.startup.R.layout.tu_listview_index_fragment, null, false);
		return view;
	}
	@Override
	protected void clearState() {
		new ShowDirectoryLoadingTask(this).execute();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(tag, page.pageId + " onActivityCreated");
		// The views are looked up after super returns; the show tasks and listeners read these
		// fields.
		super.onActivityCreated(savedInstanceState);
		this.progressBar = getView().findViewById(R.id.progressBar1);
		this.fragmentLayout = (RelativeLayout) getView().findViewById(R.id.fragment_layout);
		this.noItemLayout = (RelativeLayout) getView().findViewById(R.id.relative_no_item);
		this.indexListView = (IndexableListView) getView().findViewById(R.id.listview);
		// Tapping the layout only refreshes; nothing is locked, unlike the calendar screen.
		fragmentLayout.setOnClickListener(new DirectoryClickListener(this));
		// Image loading pauses during scrolls and flings; scroll events go on to the inherited
		// scrollListener.
		indexListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader .getInstance(), true, true, scrollListener));
		indexListView.setOnItemClickListener(new DirectoryItemClickListener(this));
		// An adapter that survived an earlier view is reattached here.
		if (adapter != null)
		{
			indexListView.setAdapter(adapter);
		}
		indexListView.setFastScrollEnabled(true);
	}
	public void setScrollingEnabled(boolean enabled)
	{
		indexListView.setScrollingEnabled(enabled);
	}
}
