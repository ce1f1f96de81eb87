/*
 * Shows a list of faculties in a FacultyListFragment and opens FacultyMajorActivity for the item
 * the user taps. onCreate binds the views, attaches the search box's key listener and the content
 * click listener, then builds and adds the fragment. While the main tab is active, taps and
 * refresh callbacks only reset the tabs instead of navigating. expandMenu and collapseMenu turn
 * the search input and list scrolling on and off together.
 */
package com.android.tu;

import Utilities.font.EditTextPlus;
import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tu.listview.FacultyListFragment;
import com.android.tu.settings.AppSettings;
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

/**
 * The Class FacultyActivity.
 */
public class FacultyActivity extends BaseStackActivity implements ListviewCallback {

	/** The content layout. */
	RelativeLayout contentLayout;
	
	/** The header title. */
	protected TextViewPlus headerTitle;
	
	/** The search input. */
	protected EditTextPlus searchInput;
	
	/** The list view. */
	protected FacultyListFragment listView;
	
	/** The search layout. */
	protected LinearLayout searchLayout;
	
	/** The list frame. */
	protected FrameLayout listFrame;
	
	/** The divider line. */
	protected View dividerLine;
	
	/** The loaded. */
	protected boolean loaded = false;
	
	/** The ready flag. */
	boolean ready;
	
	/** The newsdata. */
	ComponentConfig newsData;
	
	/** The faculty check. */
	private String 				facultyCheck;
	
	/** The fragment manager. */
	android.support.v4.app.u fragmentManager = g();
	
	/** The Constant logTag. */
	private final String logTag = "FACULTYACTIVITY";
	
	/**
	 * Load categories.
	 */
	public void loadCategories() {
		// The fragment gets an intent carrying iscategories=true and the tu_faculty name, and it
		// is placed in frame_listview_fragment. Any exception is logged under logTag.
		try{
		newsData = AldanoApp.getPageComponent("news_142643059717464");  
		Intent intent = new Intent();
		intent.putExtra("iscategories", true);
		listView = new FacultyListFragment(newsData, getActivityContext(), intent,"tu_faculty");
		fragmentManager.a().a(R.id.frame_listview_fragment,listView).a();
		}catch(Exception e){
			// A failure here leaves listView unset, so refreshContent, expandMenu and
			// collapseMenu skip it.
			Log.e(logTag, e.getMessage());
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.almetra.listview.ListviewCallback#onItemClick(com.almetra.listview.ListviewObject, com.almetra.config.ComponentConfig)
	 */
	@Override
	public void onItemClicked(ListviewObject obj, ComponentConfig com) {
		
		 // Navigation happens only when the main tab is not active. The item's getCity value
		 // becomes the next screen's headerviewname and its getPhone value becomes categories, and
		 // FacultyMajorActivity reads both in onCreate.
		 if(!isMainTabActive()){
			 if (obj != null) {
				 try{
				 Intent intent = new Intent();
				 intent.putExtra("title",getResources().getString(R.string.faculty_title));
				 intent.putExtra("facultycheck", facultyCheck);
				 intent.putExtra("headerviewname", obj.getCity());
				 intent.putExtra("categories", obj.getPhone());

				 postStartNewActivity(FacultyMajorActivity.class,intent);
				 }catch(Exception e){
					 Log.e(logTag, e.getMessage());

				 }

			 }
		 }else{
			 resetTabs();
		 }
	}

	/* (non-Javadoc)
	 * @see com.almetra.listview.ListviewCallback#onItemLongClick(com.almetra.listview.ListviewObject, com.almetra.config.ComponentConfig)
	 */
	@Override
	public void onItemLongClicked(ListviewObject obj, ComponentConfig com) {
		
	}

	/**
	 * On refresh.
	 */
	@Override
	public void onRefresh(){

		// A refresh callback from the list only resets the tabs. The list itself is reloaded
		// through refreshContent.
		resetTabs();
		

	}

	

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshLocale()
	 */
	@Override
	public void refreshLocale() {
		// A locale change reloads the list through refreshContent.
		refreshContent();

	}

	/**
	 * Reload.
	 */
	@Override
	public void requestConfigReload() {
		// These lookups must follow setContentView in onCreate. searchInput must be bound here
		// before expandMenu or collapseMenu use it, because neither method checks it for null.
		contentLayout = (RelativeLayout) findViewById(R.id.faculty_content);
		dividerLine = findViewById(R.id.horizontal_line);

		listFrame = (FrameLayout) findViewById(R.id.frame_listview_fragment);

		searchLayout = (LinearLayout) findViewById(R.id.search_linear_layout);
		headerTitle = (TextViewPlus) findViewById(R.id.faculty_title_header);
		searchInput = (EditTextPlus) findViewById(R.id.search_faculty);
		
		searchInput.setOnKeyListener(new FacultySearchKeyListener(this));
		
		contentLayout.setOnClickListener(new FacultyButtonClickListener(this));
	}

/**
 *  
 * Reload content.
 */
	@Override
	protected void refreshContent() {
		
			if (listView != null) {
				listView.reload2();
			}
			
	
	}
	
	/**
	 * Expand menu.
	 */
	@Override
	public void expandMenu() {

		

		
		// Expanding enables both search and list scrolling, and collapseMenu turns both off again.
		searchInput.setEnabled(true);
		if (listView != null) {
			listView.setScrollingEnabled(true);
		}
	

	}

	/**
	 * Collapse menu.
	 */
	@Override
	public void collapseMenu() {


		searchInput.setEnabled(false);
		if (listView != null) {
			listView.setScrollingEnabled(false);
		}

	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestConfigReload runs before loadCategories so the search listener is attached and
		// the frame exists before the fragment is added to it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_faculty);
		
		requestConfigReload();
		loadCategories();
		
	}

	
	/**
	 * On resume.
	 */
	@Override
	protected void onResume() {
		// Each resume refreshes the tabs, clears AppSettings.organizerOpened, signals tab entry
		// and registers this activity with MainTabActivity, all before the base onResume.
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(FacultyActivity.this);
		super.onResume();
	}

	

}
