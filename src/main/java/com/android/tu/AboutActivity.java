/*
 * Shows one configured list of entries in a fragment and opens a detail screen when an entry is
 * tapped. onCreate sets the layout, wires the content click listener in requestConfigReload, then
 * builds listFragment in loadFragment. Later refreshes, locale changes and menu expand or collapse
 * all act on that listFragment. A tap copies the entry's fields into extras and starts
 * ContentAreaActivity through postStartNewActivity, unless the main tab is active. onResume hands
 * this activity to MainTabActivity.setController each time it comes to the front.
 */
package com.android.tu;

import Utilities.font.TextViewPlus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class AboutActivity extends BaseStackActivity implements
		ListviewCallback {
	
	private final String TAG = "ABOUTACTIVITY";
	private android.support.v4.app.u fragmentManager = g();
	protected FacultyListFragment listFragment;
	private ComponentConfig newsSource;
	protected TextViewPlus headerTitle;
	protected RelativeLayout contentLayout;

	/**
	 * Load content list fragment
	 * */
	public void loadFragment() {
		// refreshContent, expandMenu and collapseMenu all call into listFragment, so they rely on
		// this step having succeeded; a failure here is only logged.
		try {
			newsSource = AldanoApp.getPageComponent("news_142561454117409");
			listFragment = new FacultyListFragment(newsSource, getActivityContext(), getIntent(), "tu_about");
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
		// While the main tab is active, a tap is taken as a request to go back to it: resetTabs
		// runs and no screen is opened.
		if (!isMainTabActive())
		{
			if (item != null) {
				Intent intent = new Intent();
				// getPhone() supplies the id extra and getTitle() the image extra, so the detail
				// screen reads these row fields under those keys.
				intent.putExtra("id", item.getPhone());
				intent.putExtra("title", getResources().getString(R.string.about_title));
				intent.putExtra("image_content", item.getTitle());
				// use the EN and TH titles only when both are set
				if (!TextUtils.isEmpty(item.getTagline()) && !TextUtils.isEmpty(item.getSubtitle()))
				{
					intent.putExtra("content_title_en", item.getTagline());
					intent.putExtra("content_title_th", item.getSubtitle());
				}
				else
				{
					// For example, a tagline of "Intro" with an empty subtitle lands here, so both
					// title extras get the same getCity() value.
					intent.putExtra("content_title_en", item.getCity());
					intent.putExtra("content_title_th", item.getCity());
				}
				
				// The body text is passed for both languages regardless of which title branch ran:
				// getDelivery() as EN and getReservation() as TH.
				intent.putExtra("content_en", item.getDelivery());
				intent.putExtra("content_th", item.getReservation());
				postStartNewActivity(ContentAreaActivity.class, intent);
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
		// A locale change reloads the list so its rows are drawn again.
		refreshContent();
	}
	

	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout)findViewById(R.id.about_content);
		headerTitle = (TextViewPlus) findViewById(R.id.about_title_header);
		contentLayout.setOnClickListener(new AboutClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload2();
	}
	
	@Override
	public void expandMenu(){
		// expandMenu and collapseMenu only switch list scrolling on and off; the list itself is
		// not reloaded.
		listFragment.setScrollingEnabled(true);
	}
	@Override
	public void collapseMenu(){
		listFragment.setScrollingEnabled(false);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before requestConfigReload, whose findViewById calls would
		// otherwise return null and fail at setOnClickListener.
		setContentView(R.layout.tu_about_activity);
		requestConfigReload();
		// Runs after the views are wired, so the fragment is created last.
		loadFragment();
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
