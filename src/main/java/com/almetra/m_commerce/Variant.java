/*
 * Holds one variant entry from a variant group's JSON: its id, name, group id, group name, display
 * type and display value. Every field starts as an empty string, and the constructor fills them
 * through the setters. VariantGroupModel reads the id and name to index each variant.
 */
package com.almetra.m_commerce;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Variant {
	
	final private String logTag = "Variant";
	
	private String id;
	
	private String name = "";
	
	private String groupName = "";
	
	private String displayType = "";
	
	private String groupId = "";
	
	private String display = "";
	
	public Variant(JSONObject data){
		
		// id has no initializer, so it is set to "" here before any read can throw.
		this.id = "";
		groupId = "";
		
		try {
			// The fields are read in this order: id, group_id, display_type, name, group_name,
			// display. If one read throws, the fields after it keep their empty value.
			setId(Utilities.JsonUtils.optString("id", data));
			
			setGroupId(Utilities.JsonUtils.optString("group_id", data));
			setDisplayType(Utilities.JsonUtils.optString("display_type", data));
			setName(Utilities.JsonUtils.optString("name", data));
			setGroupName(Utilities.JsonUtils.optString("group_name", data));
			setDisplay(Utilities.JsonUtils.optString("display", data));
			
		} catch (Exception e) {
			Log.e("Variant", e.getMessage());
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getDisplay() {
		return display;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
