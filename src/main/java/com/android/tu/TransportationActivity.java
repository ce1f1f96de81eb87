/*
 * Shows the transportation list from a fixed news page component in the tab stack and opens
 * ContentAreaActivity for a tapped item. onCreate sets the layout, then requestConfigReload wires
 * the content layout's click listener, then setupListFragment builds the FacultyListFragment that
 * refreshContent, expandMenu and collapseMenu rely on. Unlike the privilege screen, it has no
 * search field and hands its own incoming intent to the list fragment.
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

/**
 * Same list pattern as the privilege screen. Items open ContentAreaActivity, and the body text
 * comes from getDescriptionEn/getRemark rather than getDelivery/getReservation.
 */
public class TransportationActivity extends BaseStackActivity implements ListviewCallback{

	/**
	 * Log entries from this screen carry the same tag as the privilege screen's.
	 */
	private final String tag = "PREVILEGE_ACTIVITY";
	
	private android.support.v4.app.u fragmentManager;
	protected FacultyListFragment listFragment;
	
	RelativeLayout contentLayout;
	
	private ComponentConfig dataSource;
	
	public TransportationActivity()
	{
		fragmentManager = g();
	}
	
	/**
	 * Exceptions while building or adding the fragment are only logged, and the list is then not
	 * shown.
	 */
	public void setupListFragment()
	{
		try
		{
			dataSource = AldanoApp.getPageComponent("news_142643126017482");
			listFragment = new FacultyListFragment(dataSource,getActivityContext(),getIntent(),"tu_transportation");
			
			fragmentManager.a()
			.a(R.id.frame_listview_fragment,listFragment)
			.a();
		}
		catch(Exception e)
		{
			Log.e(tag,e.getMessage());
		}
	}

	/**
	 * While the main tab is active a tap only resets the tabs. Otherwise the id comes from
	 * getPhone and the image URL from getTitle, under the same extras keys that the privilege
	 * content screen reads.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if(!isMainTabActive())
		{
			if(item != null)
			{
				Intent itemData = new Intent();
				itemData.putExtra("id", item.getPhone());
				itemData.putExtra("title",getResources().getString(R.string.transportation_title));
				itemData.putExtra("subtitle", getResources().getString(R.string.transportation_subtitle));
				itemData.putExtra("image_content",item.getTitle());
				itemData.putExtra("content_title_en",item.getTagline());
				itemData.putExtra("content_title_th",item.getSubtitle());
				itemData.putExtra("content_en",item.getDescriptionEn());
				itemData.putExtra("content_th",item.getRemark());
				postStartNewActivity(ContentAreaActivity.class,itemData);
			}
		}
		else
		{
			resetTabs();
		}	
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

	/**
	 * Must follow setContentView(R.layout.tu_transportation), because it looks up
	 * transportation_content.
	 */
	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout) findViewById(R.id.transportation_content);			
		contentLayout.setOnClickListener(new TransportationButtonClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload2();
	}
	
	/**
	 * Only list scrolling follows the menu state, since this screen has no search field.
	 */
	@Override
	public void expandMenu() 
	{
		listFragment.setScrollingEnabled(true);
	}
	
	@Override
	public void collapseMenu()
	{
		listFragment.setScrollingEnabled(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tu_transportation);
		
		requestConfigReload();
		
		setupListFragment();
	}
	
	/**
	 * Every resume clears the organizer flag and registers this activity as the MainTabActivity
	 * controller before calling super.
	 */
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
