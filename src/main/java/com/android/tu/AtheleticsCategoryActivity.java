/*
 * Shows a list of athletics categories and, on a tap, opens AthlelticsActivity for the chosen one.
 * The fragment gets a fresh Intent with "iscategories" set, not this activity's own intent. A
 * tapped row's getPhone() value travels as the "categories" extra, which AthlelticsActivity reads
 * in onCreate. Refresh, locale and menu calls all act on listFragment, which loadListFragment
 * creates after requestConfigReload wires the content click listener.
 */
package com.android.tu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;
import com.almetra.storage.AldanoApp;

public class AtheleticsCategoryActivity extends BaseStackActivity implements
		ListviewCallback {
	
	private final String TAG = "ATHLELTIC_ACTIVITY";
	private android.support.v4.app.u fragmentManager = g();
	protected FacultyListFragment listFragment;
	private ComponentConfig newsSource;
	RelativeLayout contentLayout;
	/**
	 * Load content list fragment
	 * */
	public void loadListFragment() {
		try {
			newsSource = AldanoApp.getPageComponent("news_142643096717473");
			// A new Intent is built so the fragment sees only the iscategories flag, not the
			// extras that started this activity.
			Intent intent = new Intent();
			intent.putExtra("iscategories", true);
			listFragment = new FacultyListFragment(newsSource, getActivityContext(), intent, "tu_athletic");
			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	@Override
	public void onRefresh() {
		resetTabs();
	}

	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		// With the main tab active, a tap only resets the tabs.
		if (!isMainTabActive())
		{
			if (item != null) {
				// Any failure while building or posting the intent is logged and the tap is
				// dropped.
				try {
					Intent intent = new Intent();
					intent.putExtra("title", getResources().getString(R.string.athletics_title));
					// This value becomes categoryId in AthlelticsActivity.onCreate.
					intent.putExtra("categories", item.getPhone());
					
					postStartNewActivity(AthlelticsActivity.class, intent);
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}
		else
			resetTabs();
	}
	
	@Override
	public void onItemLongClicked(ListviewObject item, ComponentConfig config) {
	
	}
	
	@Override
	public void refreshLocale() {
		refreshContent();
	}

	@Override
	public void requestConfigReload() 
	{
		contentLayout = (RelativeLayout)findViewById(R.id.athelics_content);
		contentLayout.setOnClickListener(new AthleticsCategoryButtonClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload2();
		
	}
	
	@Override
	public void expandMenu(){
		listFragment.setScrollingEnabled(true);
	}
	@Override
	public void collapseMenu(){
		listFragment.setScrollingEnabled(false);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before requestConfigReload looks up athelics_content.
		setContentView(R.layout.tu_athelics);
		requestConfigReload();
		loadListFragment();
		
	}
	
	@Override
	protected void onResume()
	{
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(this);
		super.onResume();
	}
}
