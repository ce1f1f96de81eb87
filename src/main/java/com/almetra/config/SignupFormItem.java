/*
 * Reads one signup form field from a JSON object into public fields, using a string lookup for
 * scalar keys and a string-list lookup for the options, dropdown and date range keys. The nested
 * on_change object supplies the submit URL, which is stored in the SubmitAction this item creates
 * for itself. Any failure while reading is rethrown as a plain Exception carrying the original
 * message, or a fixed fallback text when there is none.
 */
package com.almetra.config;

import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupFormItem {
	
	public String name = ""; 
	public String position = ""; 
	public String uid = "";
	public String required    = ""; 	
	public String inputType = ""; 
	/**
	 * Starts as an empty Stack, but the constructor replaces it with whatever optStringList
	 * returns for the options key.
	 */
	public List<String> options = new Stack<String>(); 
	public String paramDisplayName = ""; 
	public String paramApiKey = ""; 
	public String style = ""; 			
	public String placeHolderDisplay = ""; 
	public String componentThemeColor = ""; 
	public String pageGuid = ""; 		
	public String btnImageId = ""; 	
	public String acsBtnImageId = ""; 	
	public String switchOnImageId = ""; 
	public String switchOffImageId = ""; 
	public List<String> ddDisplayList = new Stack<String>(); 
	public List<String> ddValueList = new Stack<String>(); 
	public String ddImgId = ""; 	
	public List<String> dateRange = new Stack<String>(); 
	public String customize = "";
	public String isBirthday = "";
	/**
	 * Field initializers run before the constructor body, so this SubmitAction, which holds a
	 * reference back to this item, already exists when setSubmitUrl is called.
	 */
	public SubmitAction submitAction = new SubmitAction(this);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SignupFormItem(JSONObject obj) throws Exception{
		try {
			name = Utilities.JsonUtils.optString("name", obj);
			position = Utilities.JsonUtils.optString("position", obj);
			uid = Utilities.JsonUtils.optString("uid", obj);
			required    = Utilities.JsonUtils.optString("required", obj);
			inputType = Utilities.JsonUtils.optString("type", obj);	
			options = Utilities.JsonUtils.optStringList("options", obj);	
			paramDisplayName = Utilities.JsonUtils.optString("param_display_name", obj);	
			paramApiKey = Utilities.JsonUtils.optString("param_api_key", obj);	
			style = Utilities.JsonUtils.optString("style", obj);		
			placeHolderDisplay = Utilities.JsonUtils.optString("place_holder_display", obj);
			ddImgId = Utilities.JsonUtils.optString("dd_img_id", obj);
			ddDisplayList = Utilities.JsonUtils.optStringList("dd_display_list", obj);
			ddValueList = Utilities.JsonUtils.optStringList("dd_value_list", obj);
			dateRange = Utilities.JsonUtils.optStringList("date_range", obj);
			componentThemeColor = Utilities.JsonUtils.optString("component_theme_color", obj);
			pageGuid = Utilities.JsonUtils.optString("page_guid", obj);
			btnImageId = Utilities.JsonUtils.optString("btn_image_id", obj);
			acsBtnImageId = Utilities.JsonUtils.optString("acs_btn_image_id", obj);
			switchOnImageId = Utilities.JsonUtils.optString("switch_on_image_id", obj);
			switchOffImageId = Utilities.JsonUtils.optString("switch_off_image_id", obj);
			
			// submit_url is looked up inside this nested object, not at the top level of the item.
			JSONObject on_change = Utilities.JsonUtils.optJsonObject("on_change", obj);
			submitAction.setSubmitUrl(Utilities.JsonUtils.optString("submit_url", on_change));
			customize = Utilities.JsonUtils.optString("customize", obj);
			isBirthday = Utilities.JsonUtils.optString("is_birthday", obj);
			
		}
		catch(Exception e) {
			// Exceptions such as NullPointerException can carry a null message, so the fallback
			// text keeps the rethrown Exception descriptive; the original cause and stack trace
			// are not kept.
			if(e.getMessage() != null)
				throw new Exception(e.getMessage());
			else throw new Exception("parse json in signup object error");
		}
	}
}
