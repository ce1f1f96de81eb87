/*
 * Lists privilege categories from a page component and opens PrevilegePromotionActivity with the
 * tapped entry's id. The fragment gets an intent flagged iscategories rather than this activity's
 * launch intent. onCreate binds views and listeners before building the list, which refreshContent
 * and the menu methods rely on. onResume refreshes the tabs, clears the organizer flag and makes
 * this activity the tab controller.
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
import com.android.tu.settings.TUApplication;
import com.android.tu.stack.BaseStackActivity;
import com.aldano.startup.R;
import com.almetra.storage.AldanoApp;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewCallback;
import com.almetra.listview.ListviewObject;

public class PrevilegeActivity extends BaseStackActivity implements ListviewCallback {
	
	private final String tag = "PREVILEGE_ACTIVITY";

	protected FacultyListFragment listFragment;
	ComponentConfig dataSource;
	RelativeLayout contentLayout;
	protected EditTextPlus searchField;
	/**
	 * Built in setupList only to carry the iscategories flag to the fragment.
	 */
	Intent intent;
	
	boolean pendingRefresh = false;
	
	u fragmentManager = g();

	public PrevilegeActivity() {
		super();
	}
	
	/**
	 * Exceptions during lookup or fragment setup are only logged, which may leave listFragment
	 * null.
	 */
	public void setupList() {
		try {
			intent = new Intent();
			intent.putExtra("iscategories", true);
			dataSource = AldanoApp.getPageComponent("coupon_142643132017485");
			
			listFragment = new FacultyListFragment(dataSource, getActivityContext(), intent,"tu_privilege");
			
			fragmentManager.a().a(R.id.frame_listview_fragment, listFragment).a();

		} catch (Exception ex) {
			Log.e(tag, ex.getMessage());
		}
	}	

	/**
	 * Only the item's id is forwarded; a failure while starting the next screen is logged rather
	 * than thrown.
	 */
	@Override
	public void onItemClicked(ListviewObject item, ComponentConfig config) {
		if(!this.isMainTabActive()) {
			if(item!=null) {
				try {
					
					Intent intent = new Intent();
					intent.putExtra("id", item.getPhone());
					postStartNewActivity(PrevilegePromotionActivity.class,intent);
					
				} catch (Exception ex) {
					Log.e(tag, ex.getMessage());
				}
			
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
		contentLayout = ((RelativeLayout) findViewById(R.id.privilege_content));		
		searchField = (EditTextPlus) findViewById(R.id.search_privilege);
		searchField.setOnKeyListener(new PrevilegeSearchKeyListener(this));
		contentLayout.setOnClickListener(new PrevilegeButtonClickListener(this));

		
	}


	@Override
	protected void refreshContent() {
		// refreshLocale also ends up here.
		listFragment.reload2();		
	}


	/**
	 * Enables search and list scrolling, and collapseMenu turns both off.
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
		this.setContentView(R.layout.tu_previlege);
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
