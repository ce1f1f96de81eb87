/*
 * Shows a list of privilege promotions, with a search field, from a fixed page component inside
 * the tab stack, and opens TuPrivilegeContentActivity for a tapped item. onCreate sets the layout,
 * then requestConfigReload finds the views and wires their listeners, then setupListFragment
 * builds the FacultyListFragment. That order matters because refreshContent, expandMenu and
 * collapseMenu use listFragment and searchField. Each tapped item's fields are copied into the
 * extras keys that the content screen reads.
 */
package com.android.tu;

import Utilities.font.EditTextPlus;

import android.content.Intent;
import android.os.Bundle;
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

public class PrevilegePromotionActivity extends BaseStackActivity implements ListviewCallback{

	private final String tag = "PREVILEGE_ACTIVITY";
	
	android.support.v4.app.u fragmentManager;
	protected FacultyListFragment listFragment;
	protected EditTextPlus searchField;
	
	RelativeLayout contentLayout;
	
	Intent intent;
	
	String itemId;

	boolean active = false;
	
	ComponentConfig dataSource;
	
	
	public PrevilegePromotionActivity()
	{
		fragmentManager = g();
	}
	
	/**
	 * Builds the list from the page component and adds it to frame_listview_fragment. The
	 * fragment's intent carries this screen's incoming "id" extra under "categories". Any
	 * exception is only logged, and the list is then not added.
	 */
	public void setupListFragment()
	{
		try
		{
			intent = new Intent();

			itemId = getIntent().getStringExtra("id");
			Intent customIntent = new Intent();
			customIntent.putExtra("categories",itemId);
			dataSource = AldanoApp.getPageComponent("coupon_142643132017485");
			
			listFragment = new FacultyListFragment(dataSource,getActivityContext(),customIntent,"tu_privilege_promotion");
			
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
	 * While the main tab is active a tap only resets the tabs; otherwise a non-null item opens the
	 * content screen. The fields map by position, not by name: getPhone gives the id, getTitle the
	 * image URL, getTagline and getSubtitle the English and Thai titles, and getDelivery and
	 * getReservation the English and Thai bodies.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		
		if(!isMainTabActive())
		{
			if(item != null)
			{
				Intent itemData = new Intent();
				itemData.putExtra("title",getResources().getString(R.string.privilege_title));
				itemData.putExtra("subtitle", getResources().getString(R.string.sub_privilege_title));
				itemData.putExtra("id",item.getPhone());
				itemData.putExtra("image_content",item.getTitle());
				itemData.putExtra("content_title_en",item.getTagline());
				itemData.putExtra("content_title_th",item.getSubtitle());
				itemData.putExtra("content_en",item.getDelivery());
				itemData.putExtra("content_th",item.getReservation());
				postStartNewActivity(TuPrivilegeContentActivity.class,itemData);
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
	 * Looks up views in tu_previlege, so it must run after setContentView.
	 */
	@Override
	public void requestConfigReload() {
		contentLayout = (RelativeLayout) findViewById(R.id.privilege_content);	
		searchField = (EditTextPlus) findViewById(R.id.search_privilege);
		searchField.setOnKeyListener(new PrevilegePromotionSearchKeyListener(this));
		contentLayout.setOnClickListener(new PrevilegePromotionButtonClickListener(this));
	}

	@Override
	protected void refreshContent() {
		listFragment.reload2();
	}
	
	/**
	 * The search field and list scrolling are enabled only while the menu is expanded;
	 * collapseMenu turns both off.
	 */
	@Override
	public void expandMenu() 
	{
		searchField.setEnabled(true);
		listFragment.setScrollingEnabled(true);
	}
	
	@Override
	public void collapseMenu()
	{
		searchField.setEnabled(false);
		listFragment.setScrollingEnabled(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tu_previlege);
		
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
