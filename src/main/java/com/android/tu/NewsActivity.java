/*
 * Lists news entries from a page component in a fragment. A tap opens ContentAreaActivity with the
 * entry's id, image and two-language title and body. onCreate binds the search field and content
 * layout before creating the fragment. refreshContent, expandMenu and collapseMenu use both, so
 * they need both steps done. onResume refreshes the tabs, clears the organizer flag and makes this
 * activity the tab controller.
 */
package com.android.tu;

import Utilities.font.EditTextPlus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.u;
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

public class NewsActivity  extends BaseStackActivity implements ListviewCallback {
	
	private final String tag = "ATHLELTIC_ACTIVITY";
	
	protected FacultyListFragment listFragment;
	RelativeLayout contentLayout;
	
	protected EditTextPlus searchField;
	Intent intent;
	ComponentConfig dataSource;
	
	u fragmentManager = g();
	boolean pendingRefresh = false;

	public NewsActivity() {
		super();
	}
	
	/**
	 * Unlike the organizer and privilege screens, this passes the activity's own launch intent to
	 * the fragment. Errors are only logged and may leave listFragment null.
	 */
	public void setupList() {
		try {
			dataSource = AldanoApp.getPageComponent("news_142643118817479");

			listFragment = new FacultyListFragment(dataSource, getActivityContext(), getIntent(), "tu_news");
			

			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();

		} catch (Exception ex) {
			Log.e(tag, ex.getMessage());
		}
	}

	/**
	 * While the main tab is active a tap only resets the tabs. Otherwise the title extras come
	 * straight from tagline and subtitle, with no city fallback.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if(!this.isMainTabActive()) {
			
			
			if(item!=null) {
				Intent intent = new Intent();
				intent.putExtra("id", item.getPhone());
				intent.putExtra("title", getResources().getString(R.string.news_title));
				intent.putExtra("image_content",item.getTitle());
				intent.putExtra("content_title_en",item.getTagline());	
				intent.putExtra("content_title_th",item.getSubtitle());
				intent.putExtra("content_en",item.getDelivery());
				intent.putExtra("content_th",item.getReservation());
				postStartNewActivity(ContentAreaActivity.class,intent);
				
			}
			
		} else { resetTabs(); }
	}	
			
	@Override
	public void onRefresh() {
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
	public void requestConfigReload() {
		contentLayout = ((RelativeLayout) findViewById(R.id.news_content));		
		searchField = (EditTextPlus) findViewById(R.id.search_calendar);
		searchField.setOnKeyListener(new NewsSearchKeyListener(this));
		contentLayout.setOnClickListener(new NewsButtonClickListener(this));

		
	}


	/**
	 * Resets the search hint from resources before reloading, so a language change through
	 * refreshLocale updates it too.
	 */
	@Override
	protected void refreshContent() {
		searchField.setHint(getResources().getString(R.string.search));		
		listFragment.reload2();
		
	}


	/**
	 * Enables search and list scrolling, and collapseMenu turns both off again.
	 */
	@Override
	public void expandMenu() {
		searchField.setEnabled(true);		
		listFragment.setScrollingEnabled(true);
		
	}


	@Override
	public void collapseMenu() {
		searchField.setEnabled(false);	
		listFragment.setScrollingEnabled(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tu_news);
		requestConfigReload();
		setupList();
	}

	@Override
	protected void onResume() {
		refreshTabs();
		AppSettings.organizerOpened =  false;
		onTabEnter();
		MainTabActivity.setController(this);
		super.onResume();

	}
}
