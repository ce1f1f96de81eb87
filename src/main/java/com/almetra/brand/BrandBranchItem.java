/*
 * Holds one brand branch as strings plus two page counters, filled from a JSON object by fromJson.
 * The constructor sets every string to "" and both counters to 0, so no getter returns null unless
 * a setter was given null. fromJson copies each key it knows into its field through the setters.
 * description, pageCount and pageIndex are never set by it, and only name, brandName, html, lat
 * and lng have getters here.
 */
package com.almetra.brand;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandBranchItem implements Cloneable {
	private String facebookPage;
	private String typeDisplay;
	private String type;
	private String id;
	private String brandId;
	private String name;
	private String brandName;
	private String thumb;
	private int pageCount;
	private int pageIndex;
	private String lat;
	private String lng;

	private String html;
	private String description;
	private String tel;
	private String address;
	private String appLayoutId;
	private String start;
	private String end;

	public BrandBranchItem() {
		facebookPage = "";
		typeDisplay = "";
		type = "";
		id = "";
		brandId = "";
		name = "";
		brandName = "";
		thumb = "";
		pageCount = 0;
		pageIndex = 0;
		lat = "";
		lng = "";
		html = "";
		description = "";
		tel = "";
		address = "";
		appLayoutId = "";
		start = "";
		end = "";
	}

	public String getName() {
		return name;
	}

	public void setFacebookPage(final String facebookPage) {
		this.facebookPage = facebookPage;
	}

	/**
	 * facebook_page, tel and address are copied only when their trimmed value is non-blank, so a
	 * blank or absent key keeps whatever those fields already held. Every other key overwrites its
	 * field each call. Example: with {"tel":"  "}, tel keeps its old value while type_display,
	 * name and the rest are still set from optString.
	 */
	public void fromJson(final JSONObject json) {
		try {
			if (Utilities.JsonUtils.optString("facebook_page", json).trim().length() > 0)
				setFacebookPage(Utilities.JsonUtils.optString("facebook_page", json));
			if (Utilities.JsonUtils.optString("tel", json).trim().length() > 0)
				setTel(Utilities.JsonUtils.optString("tel", json));
			if (Utilities.JsonUtils.optString("address", json).trim().length() > 0)
				setAddress(Utilities.JsonUtils.optString("address", json));
			setTypeDisplay(Utilities.JsonUtils.optString("type_display", json));
			setType(Utilities.JsonUtils.optString("type", json));
			setId(Utilities.JsonUtils.optString("id", json));
			setName(Utilities.JsonUtils.optString("name", json));
			setBrandId(Utilities.JsonUtils.optString("brand_id", json));
			setBrandName(Utilities.JsonUtils.optString("brand_name", json));
			setAppLayoutId(Utilities.JsonUtils.optString("applayout_id", json));
			// thumb is read as a JSON object, not a string, and the string that removeBrokenCache
			// returns from it is what gets stored.
			setThumb(Utilities.ItemImageCache.removeBrokenCache(Utilities.JsonUtils.optJsonObject("thumb", json)));
			setLat(Utilities.JsonUtils.optString("lat", json));
			setLng(Utilities.JsonUtils.optString("lng", json));
			setHtml(Utilities.JsonUtils.optString("html", json));
			setStart(Utilities.JsonUtils.optString("start", json));
			setEnd(Utilities.JsonUtils.optString("end", json));
		} catch (final Exception e) {
			Log.e("BrandBranchItem", "error : " + e.getMessage());
		}
	}

	public String getBrandName() {
		return brandName;
	}

	public void setTypeDisplay(final String typeDisplay) {
		this.typeDisplay = typeDisplay;
	}

	public String getHtml() {
		return html;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getLat() {
		return lat;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getLng() {
		return lng;
	}

	public void setBrandId(final String brandId) {
		this.brandId = brandId;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setBrandName(final String brandName) {
		this.brandName = brandName;
	}

	public void setHtml(final String html) {
		this.html = html;
	}

	public void setThumb(final String thumb) {
		this.thumb = thumb;
	}

	public void setLat(final String lat) {
		this.lat = lat;
	}

	public void setLng(final String lng) {
		this.lng = lng;
	}

	public void setTel(final String tel) {
		this.tel = tel;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setStart(final String start) {
		this.start = start;
	}

	public void setEnd(final String end) {
		this.end = end;
	}

	public void setAppLayoutId(final String appLayoutId) {
		this.appLayoutId = appLayoutId;
	}
}
