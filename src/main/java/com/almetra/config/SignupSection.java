/*
 * Builds a signup section from JSON in two layouts: the one-argument constructor reads HTML text
 * and a title plus items under form_list, while the two-argument one reads a display name and
 * description plus items under form_item_list. Items are parsed one at a time into SignupFormItem
 * objects, and an item that fails is left out without stopping the rest.
 */
package com.almetra.config;

import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupSection implements Cloneable {
	public String html = "";  	//for HTML section text (<a href..>)
	public String title = "";	//for HTML section
	
	
	public String sectionName = "";
	public String sectionDesc = "";
	public List<SignupFormItem> formItems = new Stack<SignupFormItem>();
	
	/**
	 * Leaves every field at its default, with an empty item list.
	 */
	public SignupSection(){;}
	
	public void setHtml(String h){
		html = h;
	}
	
	public void setTitle(String t){
		title = t;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SignupSection(JSONObject obj) throws Exception{
		
		// from form
		try {
			html = Utilities.JsonUtils.optString("html", obj);
			title = Utilities.JsonUtils.optString("title", obj);
			
			setHtml(html);
			setTitle(title);
			
			List<JSONObject> objs = Utilities.JsonUtils.optJsonObjectList("form_list", obj);
			if(objs.size() > 0){
				
				for(JSONObject o : objs){
					// Because a failing item is dropped, formItems can hold fewer entries than
					// form_list, keeping the order of those that parsed.
					try{ formItems.add(new SignupFormItem(o)); }
					catch(Exception e){;} // skip to next form item
				}
			}
		}
		catch(Exception e) {
			if(e.getMessage() != null)
				throw new Exception(e.getMessage());
			else throw new Exception("parse json in signup object error");
		}
	}
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SignupSection(JSONObject obj, boolean ignore) throws Exception{
		try {
			sectionName = Utilities.JsonUtils.optString("display_section_name", obj);
			sectionDesc = Utilities.JsonUtils.optString("display_section_desc", obj);
			
			List<JSONObject> list = Utilities.JsonUtils.optJsonObjectList("form_item_list", obj);
			if(list.size() > 0){
				for(JSONObject o : list)
					try{ formItems.add(new SignupFormItem(o)); }
					catch(Exception e){;} // skip this form
			}
		}
		catch(Exception e) {
			if(e.getMessage() != null)
				throw new Exception(e.getMessage());
			else throw new Exception("parse json in signup object error");
		}
	}
	
	/**
	 * Returns the list itself rather than a copy, so changes made through it affect this section.
	 */
	public List<SignupFormItem> getFormItems(){
		return formItems;
	}
}
