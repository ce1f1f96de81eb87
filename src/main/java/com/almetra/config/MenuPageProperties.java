package com.almetra.config;

import org.json.JSONObject;

/**
 * Used to record menu page properties
 * 
 */
public class MenuPageProperties {

	/**
	 * menu name for action bar navigation title
	 */
	public String menuTitleName = "";

	/**
	 * menu icon in normal status
	 */
	public String normalIconImageId = "";

	/**
	 * menu icon in highlight status
	 */
	public String highlightIconImageId = "";

	public MenuPageProperties() {
		super();
	}

	/**
	 * A null object is accepted and leaves all three fields as empty strings, so a missing
	 * sub-object can be passed straight in.
	 */
	public MenuPageProperties(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.menuTitleName = Utilities.JsonUtils.optString("page_menu_title_name", jsonObject);

			this.normalIconImageId = Utilities.JsonUtils.optString("page_menu_normal_icon_image_id", jsonObject);

			this.highlightIconImageId = Utilities.JsonUtils.optString("page_menu_highlight_icon_image_id", jsonObject);
		}
	}

}
