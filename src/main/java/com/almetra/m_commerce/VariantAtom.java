/*
 * Links a product to one variant by its variant_group_id and variant_id, both read from JSON and
 * kept with the owning ProductModel. Both ids start empty, so a read that throws leaves an empty
 * string rather than null. The error is logged under the tag "AtomModel".
 */
package com.almetra.m_commerce;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class VariantAtom {
	
	private String variantGroupId;

	private String variantId;
	
	public VariantAtom(ProductModel parent,JSONObject data){
		this.parent = parent;
		variantGroupId = "";
		variantId = "";
		
		try {
			setVariantGroupId(Utilities.JsonUtils.optString("variant_group_id", data));
			setVariantId(Utilities.JsonUtils.optString("variant_id", data));
		} catch (Exception e) {
			Log.e("AtomModel", e.getMessage());
		}
	}
	
	final ProductModel parent;

	public String getVariantGroupId() {
		return variantGroupId;
	}

	public void setVariantGroupId(String varientGroupId) {
		this.variantGroupId = varientGroupId;
	}

	public String getVariantId() {
		return variantId;
	}

	public void setVariantId(String varientId) {
		this.variantId = varientId;
	}
}
