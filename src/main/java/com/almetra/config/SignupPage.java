/*
 * Reads a signup page's id, title and active and inactive icon image ids from a JSON object; any
 * failure is rethrown as a plain Exception with the original message or a fixed fallback text.
 */
package com.almetra.config;

import org.json.JSONObject;

public class SignupPage {
	public String pageId = "";
	public String activeIconImageId = "";
	public String inactiveIconImageId = "";
	public String title = "";
		
	/**
	 * The constructor does not set these, so they keep these defaults.
	 */
	private String sectionTitle = "";
	private String sectionGuid = "";
	private boolean enabled = true;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SignupPage(JSONObject obj) throws Exception{
		try {
			pageId = Utilities.JsonUtils.optString("page_id", obj);
			activeIconImageId = Utilities.JsonUtils.optString("section_icon_actv_image_id", obj);
			inactiveIconImageId = Utilities.JsonUtils.optString("section_icon_inactv_image_id", obj);
			title = Utilities.JsonUtils.optString("title", obj);
		}
		catch(Exception e) {
			if(e.getMessage() != null)
				throw new Exception(e.getMessage());
			else throw new Exception("parse json in signup object error");
		}
	}
}
