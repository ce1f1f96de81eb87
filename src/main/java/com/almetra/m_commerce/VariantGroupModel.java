/*
 * Builds a variant group from JSON: its id and name, plus one Variant for each entry of the
 * "variant" list. For each entry, the Variant's id goes into variantIds, its name into
 * variantNames at the same index, and the Variant itself into variantMap under its id. So index i
 * in variantIds and in variantNames refers to the same variant, in JSON order.
 */
package com.almetra.m_commerce;

import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VariantGroupModel {
	
	final private String logTag = "VariantModel";
	
	private String id = "";
	
	private String name = "";
	
	private ArrayList<String> variantIds = new ArrayList<String>();
	
	private Hashtable<String, Variant> variantMap = new Hashtable<String, Variant>();
	
	/**
	 * Stays null when the "variant" list is missing or empty.
	 */
	private String[] variantNames;
	
	public VariantGroupModel(JSONObject source){
		try {
			setId(Utilities.JsonUtils.optString("id", source));
			setName(Utilities.JsonUtils.optString("name", source));
			
			List<JSONObject> variantList = Utilities.JsonUtils.optJsonObjectList("variant", source);
			
			if(variantList != null && variantList.size() > 0){
				
				variantNames = new String[variantList.size()];
				int i = 0;
				
				for (JSONObject jsonObject : variantList) {
					
					Variant variant = new Variant(jsonObject);
					
					variantIds.add(variant.getId());
					
					variantNames[i] = variant.getName();
					
					// If two variants share an id, variantIds holds the id twice, but the map
					// keeps only the later Variant.
					variantMap.put(variant.getId(), variant);
					
					i++;
				}
			}
			
		} catch (Exception e) {
			Log.e("VariantModel", e.getMessage());
		}
	}

	public String getId() {
		return id;
	}
	
	/**
	 * The index follows the JSON order, and an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public String getVariantId(int index) {
		return variantIds.get(index);
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the internal list itself, so changes made by a caller also change this model.
	 */
	public ArrayList<String> getVariantIds() {
		return variantIds;
	}
	
	public void setName(String name) {
		this.name = name;
	}

}
