package com.almetra.config;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * Used to parse a component configuration from json
 * 
 */
public class ComponentConfig {

	/**
	 * component_id
	 */
	public String componentId = "";
	/**
	 * page_id
	 */
	public String pageId = "";

	/**
	 * applayout_id
	 */
	public String applayoutId = "";

	// component properties
	public ComponentProperties properties = null;

	/**
	 * Construct method to fetch a component config from json
	 * 
	 * @param value
	 *            json data
	 */
	@SneakyThrows
	public ComponentConfig(String value) {
		try {
			JSONObject componentObject = new JSONObject(value);
			this.pageId = Utilities.JsonUtils.optString("page_id", componentObject);
			this.componentId = Utilities.JsonUtils.optString("component_id", componentObject);
			this.applayoutId = Utilities.JsonUtils.optString("applayout_id", componentObject);

			// Created before parsing, so properties is non-null whenever construction succeeds.
			this.properties = new ComponentProperties();
			// The org.json get throws JSONException when the key is absent, so a missing
			// component_properties fails construction. A non-object value is skipped, leaving
			// empty properties with null fields.
			if (componentObject.get("component_properties") != null) {
				if (componentObject.get("component_properties") instanceof JSONObject) {
					this.properties.parseProperties(componentObject.getJSONObject("component_properties"));
				}
			}

		} catch (JSONException e) {
			throw new Exception(e.getMessage());
		} catch (Exception e) {
			throw e;
		}
	}
}
