/*
 * Holds two codes read from a product JSON entry, under the keys "s" and "m", together with the
 * ProductModel that owns it. Both codes start empty, so if a read throws first, that code stays an
 * empty string rather than null.
 */
package com.almetra.m_commerce;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AtomCodeModel {
	
	private String firstCode;
	
	private String secondCode;
	
	public AtomCodeModel(ProductModel parent,JSONObject data){
		this.parent = parent;
		firstCode = "";
		secondCode = "";
		
		try {
			setFirstCode(Utilities.JsonUtils.optString("s", data));
			setSecondCode(Utilities.JsonUtils.optString("m", data));
		} catch (Exception e) {
			Log.e("AtomModel", e.getMessage());
		}
	}
	
	final ProductModel parent;

	public void setFirstCode(String firstCode) {
		this.firstCode = firstCode;
	}

	public void setSecondCode(String secondCode) {
		this.secondCode = secondCode;
	}
}
