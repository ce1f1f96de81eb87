/*
 * Shows a category list in a lockable list view whose adapter is chosen by a list type string.
 * loadMore copies the current ordering into a filter and starts an ItemTaskManager task for this
 * page. showEmpty builds the adapter on its first call and afterwards only hands it new data.
 * showLoading, showError and clearState queue small AsyncTasks that choose which of the spinner,
 * empty layout and list is visible. onActivityCreated must run before any of these, because it
 * looks up the views they all touch.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.tu.adapters.AlumniAdapter;
import com.android.tu.adapters.CalendarAdapter;
import com.android.tu.adapters.TuAppStoreAdapter;
import com.android.tu.stack.CategorySearchList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.aldano.startup.R;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.config.ComponentConfig;

import java.util.List;
import java.util.Stack;

import app.itemloader.ItemTaskManager;

public class CalendarListFragment extends CategorySearchList {
	LockableListView listView = null;
	RelativeLayout noItemLayout = null;
	View progressBar = null;
	ObjectListAdapter adapter = null;
	/**
	 * Chooses the adapter in showEmpty, where it is compared with equals, so it must not be null.
	 */
	private String listType;
	Activity activity;
	RelativeLayout fragmentLayout;
	public CalendarListFragment(Activity activity,ComponentConfig page, Context context, Intent launchIntent,String listType) {
		super(page, context, launchIntent);
		this.activity = activity;
		this.listType = listType;
		tag = "CalendarFragment";
	}
	@Override
	protected void showLoading() {
		new ShowCalendarListTask(this).execute();
	}
	@Override
	protected void showError() {
		// Sets the shared empty-result flag before the view switch is queued.
		noItemResult = true;
		new ShowCalendarEmptyTask(this).execute();
	}
	@Override
	protected void loadMore() {
		try{
			if (visible) {
				// Copies every entry of listOrdering into filter, in order; the last pass, where i
				// equals the size, adds nothing. For example, ordering [a, b] gives filter [a, b].
				List<String> filter = new Stack<String>();
				for (int i = 0; i <= listOrdering.size(); i++) {
					if (i < listOrdering.size()) {
						filter.add(listOrdering.get(i));
					}
				}
				// An empty ordering starts no task.
				if (filter.size() > 0) {
					// The loading state is shown only for a pending reload before any adapter
					// exists; once an adapter is set, new data replaces the rows in place.
					if (needReload && adapter == null) {
						clearState();
					}
					// The returned task is kept in the inherited itemTask field.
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
		// On the first call the adapter is picked by listType: tu_alumni and tu_tuappstore get
		// their own adapters, and any other value falls back to CalendarAdapter. Later calls reuse
		// that adapter.
		if (adapter == null) {
			if(listType.equals("tu_alumni")){
				adapter = new AlumniAdapter(activity, listOrdering,itemsObjectDict,launchIntent,page);
			}else if(listType.equals("tu_tuappstore")){
				adapter = new TuAppStoreAdapter(activity, listOrdering,itemsObjectDict,launchIntent,page);
			}else{
				adapter = new CalendarAdapter(activity, listOrdering,itemsObjectDict,launchIntent,page);
			}
			listView.setAdapter(adapter);
		} else {
			adapter.updateData(listOrdering, itemsObjectDict);
			// The list is told to redraw only while the fragment is visible; otherwise the adapter
			// holds the new data without notifying the list.
			if(visible){
				adapter.notifyDataSetChanged();
			}
		}
		// needReload stays set while the dictionary is empty, so loadMore can show the loading
		// state again.
		if (itemsObjectDict.size() > 0) {
			needReload = false;
		}
	}
	public void reload(){
		updateList();
	}
	public ListView getListView() {
		return listView;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		Log.d(tag, page.pageId + " onCreateView");
		View view = inflater.inflate(com.aldano.startup.R.layout.tu_list_fragment_layout, null, false);
		return view;
	}
	@Override
	protected void clearState() {
		new ShowCalendarLoadingTask(this).execute();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(tag, page.pageId + " onActivityCreated");
		// The views are looked up only after super returns. Every show task and click listener
		// dereferences these fields, so they must be set before any of those run.
		super.onActivityCreated(savedInstanceState);
		this.progressBar = getView().findViewById(R.id.progressBar1);
		this.noItemLayout = (RelativeLayout) getView().findViewById(R.id.relative_no_item);
		this.fragmentLayout = (RelativeLayout) getView().findViewById(R.id.fragment_layout);
		this.listView = (LockableListView) getView().findViewById(R.id.listview);
		fragmentLayout.setOnClickListener(new CalendarClickListener(this));
		// PauseOnScrollListener pauses image loading while the list scrolls or flings and passes
		// scroll events on to the inherited scrollListener.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader .getInstance(), true, true, scrollListener));
		listView.setOnItemClickListener(new CalendarItemClickListener(this));
		listView.setOnItemLongClickListener(new CalendarItemLongClickListener(this));
		// An adapter kept from an earlier view is attached to the newly found list.
		if (adapter != null)
		{
			listView.setAdapter(adapter);
		}
	}
	/**
	 * Forwards to LockableListView, so listView must already be found.
	 */
	public void setScrollingEnabled(boolean enabled)
	{
		listView.setScrollingEnabled(enabled);
	}
}
