/*
 * Holds a view together with a page component's guid, title and tab bar settings. The keyed
 * constructor copies these from AldanoApp.getPageComponent; the no-arg constructor leaves empty
 * strings and a fresh TabBarConfig.
 */
package com.almetra.objects;

import android.view.View;

import com.almetra.config.ComponentConfig;
import com.almetra.config.TabBarConfig;
import com.almetra.storage.AldanoApp;

public class ListItemHolder {
	private View view = null;
	public String pageGuid = "";
	public String pageName = "";
	public TabBarConfig pageSettings = new TabBarConfig();
	
	public ListItemHolder(){};
	
	/**
	 * If the lookup returns null or a component without properties, the field accesses below throw
	 * NullPointerException.
	 */
	public ListItemHolder(String componentKey){
		ComponentConfig component = AldanoApp.getPageComponent(componentKey);
		this.pageGuid = component.pageId;
		this.pageName = component.properties.myPageConfig.pageTitleName;
		this.pageSettings = component.properties.tabbarControl;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	
}
