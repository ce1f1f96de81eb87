/*
 * List fragment whose content is set by intent extras read once in the constructor: a search text,
 * a category string and three mode flags. loadItems turns the mode into a tab number and builds
 * the URL with ApiUrls.buildListUrl. It then queues a high-priority load flagged as a list and
 * keeps it in pendingLoaders.
 */
package com.android.tu.stack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdavel.loader.LoadRequest;
import com.obdavel.loader.Priority;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.BaseListviewFragment;
import com.almetra.storage.AldanoApp;
import com.android.tu.settings.ApiUrls;

public class CategorySearchList extends BaseListviewFragment {
	
	public String categories;
	public String search;
	public boolean isCategories;
	public boolean isSearch;
	public boolean isOrganizer;
	public int selectedTab;
	public String headerName;
	public String headerDetail;
	public boolean fromHighlight;
	
	public CategorySearchList(ComponentConfig pageConfig, Context ctx, Intent i) {
		super(pageConfig, ctx, i);
		// A missing string extra comes back null and a missing flag comes back false, so an empty
		// intent gives null search and categories with no mode set.
		categories = i.getStringExtra("categories");
		search = i.getStringExtra("search");
		isCategories = i.getBooleanExtra("iscategories", false);
		isSearch = i.getBooleanExtra("issearch", false);
		isOrganizer = i.getBooleanExtra("isorganizer", false);
		headerName = i.getStringExtra("headerviewname");
		headerDetail = i.getStringExtra("headerviewdetail");
		fromHighlight = i.getBooleanExtra("FromHighLight", false);
	}
	
	@Override
	public void loadItems(boolean requestFromServer) {
		
		updateSelectedTab();
		String url = ApiUrls.buildListUrl(page.applayoutId, search,
				categories, selectedTab);
		
		boolean isList = true;
		
		Bundle extraData = new Bundle();
		extraData.putBoolean("tag_list", isList);
		
		// Passes requestFromServer and also its negation as the last argument.
		LoadRequest req = AldanoApp.analyticsTracker.load(url, extraData, Priority.HIGH, this,
				requestFromServer, null, !requestFromServer);
		
		pendingLoaders.add(req);
		
		Log.w(tag, url);
		
	}
	
	@Override
	protected void loadMore() {
		
		
	}
	
	/**
	 * Categories wins over search, and search wins over organizer: with iscategories and issearch
	 * both true, selectedTab is 1. With no flag set, selectedTab keeps its current value, which is
	 * 0 for a new instance.
	 */
	public void updateSelectedTab() {
    	if(isCategories)
    		selectedTab = 1;
    	else if(isSearch)
    		selectedTab = 2;
    	else if(isOrganizer)
    		selectedTab = 3;
    }
	
	@Override
	protected void clearState() {

	}

	@Override
	protected void showError() {
		
	}
	
	@Override
	protected void showEmpty() {
		
	}
	
	@Override
	protected void showLoading() {
		
	}
	
	@Override
	protected void showLoginRequired() {
	
	}
		
}
