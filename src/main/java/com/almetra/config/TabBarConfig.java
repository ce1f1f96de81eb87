/*
 * Holds a tab bar's icon image ids and title colours, either as fixed defaults or read from six
 * keys of a JSON object through Utilities.JsonUtils.optString.
 */
package com.almetra.config;

import org.json.JSONObject;

public class TabBarConfig {

	public String tabBarNormalIconImageId; 
	public String tabBarHighlightIconImageId;
	public String tabBarNormalBgIconImageId;
	public String tabBarHighlightBgIconImageId;
	public String tabBarTitleNormalColor;
	public String tabBarTitleHighlightColor;
	
	/**
	 * Icon ids start empty and both title colours start at the same colour string PageConfig uses
	 * for its colour defaults.
	 */
	public TabBarConfig() {
		tabBarNormalIconImageId = ""; 
		tabBarHighlightIconImageId = "";
		tabBarNormalBgIconImageId = "";
		tabBarHighlightBgIconImageId = "";
		tabBarTitleNormalColor = "#000000FF";
		tabBarTitleHighlightColor = "#000000FF";
	}
	
	/**
	 * For a non-null jsonObject all six fields are overwritten by optString results, so the
	 * defaults remain only when jsonObject is null.
	 */
	public TabBarConfig(JSONObject jsonObject) {
		this();
		if(jsonObject != null) {
			tabBarNormalIconImageId = Utilities.JsonUtils.optString("page_tabbar_normal_icon_image_id", jsonObject);
			tabBarHighlightIconImageId = Utilities.JsonUtils.optString("page_tabbar_highlight_icon_image_id", jsonObject);
			tabBarNormalBgIconImageId = Utilities.JsonUtils.optString("page_tabbar_normal_bgicon_image_id", jsonObject);
			tabBarHighlightBgIconImageId = Utilities.JsonUtils.optString("page_tabbar_highlight_bgicon_image_id", jsonObject);
			tabBarTitleNormalColor = Utilities.JsonUtils.optString("tabbar_title_normal_color", jsonObject);
			tabBarTitleHighlightColor = Utilities.JsonUtils.optString("tabbar_title_highlight_color", jsonObject);
		}
	}
	
}
