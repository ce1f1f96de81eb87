/*
 * Lists the majors for one faculty and opens the tapped item's document through a view intent.
 * onCreate reads title, facultycheck, headerviewname and categories from the intent that
 * FacultyActivity builds, binds the views with the search row hidden, then calls loadList to build
 * the fragment from the header name and categories. AppSettings.language decides which item field
 * supplies the document address. refreshContent, expandMenu and collapseMenu use listView
 * directly, so they depend on loadList having set it.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.net.Uri;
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
 * The Class FacultyMajorActivity.
 */
public class FacultyMajorActivity extends BaseStackActivity implements
		ListviewCallback {

	/** The content layout. */
	RelativeLayout contentLayout;
	
	/** The header title. */
	protected TextViewPlus headerTitle;
	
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

	/** The newsdata. */
	private ComponentConfig newsData;
	
	/** The headerviewname. */
	private String headerViewName;
	
	/** The categories. */
	private String categories;
	
	/** The facultyname. */
	private String title, facultyName, facultyCheck;
	
	/** The fragment manager. */
	private android.support.v4.app.u fragmentManager = g();
	
	/** The Constant logTag3. */
	private final String logTag3 = "FACULTYACTIVITY";

	/**
	 *  
	 * Open document.
	 *
	 * @param doc the doc
	 */
	private void openDocument(String doc) {
		// The item's value is appended to a fixed document-viewer address, and the log line prints
		// the same address that is opened with ACTION_VIEW.
		Log.e("Test3", "http://docs.google.com/gview?embedded=true&url=" + doc);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://docs.google.com/gview?embedded=true&url=" + doc));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);

	}

	/**
	 * Load list.
	 */
	public void loadList() {
		newsData = AldanoApp.getPageComponent("news_142643059717464");
		Intent intent = new Intent();
		intent.putExtra("headerviewname", headerViewName);
		intent.putExtra("categories", categories);
		// facultyName is the part of headerViewName before the first '|'. For example,
		// "Law|Faculty of Law" gives "Law", and a name with no '|' is kept whole. headerViewName
		// must not be null, or split throws.
		facultyName = headerViewName.split("\\|")[0];
		// The two extras received from FacultyActivity are passed on to the fragment together with
		// the tu_faculty_major name.
		listView = new FacultyListFragment(newsData, getActivityContext(), intent,"tu_faculty_major");
		fragmentManager.a().a(R.id.frame_listview_fragment, listView).a();
		loaded = true;
	}

	/* (non-Javadoc)
	 * @see com.almetra.listview.ListviewCallback#onItemClick(com.almetra.listview.ListviewObject, com.almetra.config.ComponentConfig)
	 */
	@Override
	public void onItemClicked(ListviewObject obj, ComponentConfig com) {

		
		if (!isMainTabActive()) {
			

			if (obj != null) {
			// Language 0 opens the item's getServiceArea value and any other language opens its
			// getType value, so an item needs a value in the field for the current language.
			if (AppSettings.language == 0)
				openDocument(obj.getServiceArea());
			else
				openDocument(obj.getType());

			}
		} else {
			// While the main tab is active, a tap only resets the tabs.
			resetTabs();
		}

	}

	/* (non-Javadoc)
	 * @see com.android.tu.stack.BaseStackActivity#refreshLocale()
	 */
	@Override
	public void refreshLocale() {
		refreshContent();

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
	public void onRefresh() {
		

		// As in FacultyActivity, a refresh callback only resets the tabs.
		resetTabs();
		

	}

	/**
	 * Reload.
	 */
	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout) findViewById(R.id.faculty_content);
		dividerLine = findViewById(R.id.horizontal_line);

		listFrame = (FrameLayout) findViewById(R.id.frame_listview_fragment);

		searchLayout = (LinearLayout) findViewById(R.id.search_linear_layout);
		headerTitle = (TextViewPlus) findViewById(R.id.faculty_title_header);
	
		
		// This screen reuses the tu_faculty layout, so it hides the search row and the divider
		// that FacultyActivity shows.
		searchLayout.setVisibility(View.GONE);
		dividerLine.setVisibility(View.GONE);
		

		contentLayout.setOnClickListener(new FacultyMajorButtonClickListener(this));
	}

	/**
	 * Reload content.
	 */
	@Override
	protected void refreshContent() {
		
			// Unlike FacultyActivity there is no null check here. listView is set in loadList,
			// which onCreate calls right after requestConfigReload.
			listView.reload2();
		
	}

	
	/**
	 * Expand menu.
	 */
	@Override
	public void expandMenu() {

		listView.setScrollingEnabled(true);
	}

	/**
	 * Collapse menu.
	 */
	@Override
	public void collapseMenu() {


		
		listView.setScrollingEnabled(false);

	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The extras are read before loadList runs, because loadList needs headerViewName and
		// categories.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_faculty);
		
		title = getIntent().getStringExtra("title");
		 facultyCheck = getIntent().getStringExtra("facultycheck");
		headerViewName = getIntent().getStringExtra("headerviewname");
		categories = getIntent().getStringExtra("categories");
		
		
		requestConfigReload();
		loadList();
		
	}

	/**
	 * On resume.
	 */
	@Override
	protected void onResume() {
		// Resume follows the same steps as the other tab screens and registers this activity with
		// MainTabActivity just before the base onResume.
		refreshTabs();
		AppSettings.organizerOpened = false;
		onTabEnter();
		MainTabActivity.setController(FacultyMajorActivity.this);
		super.onResume();
		
	}
	
	

}
