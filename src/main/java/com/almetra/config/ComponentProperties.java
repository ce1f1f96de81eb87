/*
 * Holds a component's three property groups and fills them from one JSON object, each group built
 * from its own nested key: tab bar control, menu page and my page settings.
 */
package com.almetra.config;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.SneakyThrows;

public class ComponentProperties {

	public PageConfig myPageConfig = null;
	public TabBarConfig tabbarControl = null;
	public MenuPageProperties menuPage = null;

	@SneakyThrows
	public void parseProperties(JSONObject componentProperty) {
		try {
			// tabbar control
			tabbarControl = new TabBarConfig(Utilities.JsonUtils.optJsonObject("on_tabbar_ctr_properties", componentProperty));

			// menu setting properties
			menuPage = new MenuPageProperties(Utilities.JsonUtils.optJsonObject("on_menu_page_properties", componentProperty));

			// my page setting properties
			myPageConfig = new PageConfig(Utilities.JsonUtils.optJsonObject("my_page_config_properties", componentProperty));

		} catch (JSONException e) {
			// A JSONException is rethrown as a plain Exception that keeps only its message, and
			// @SneakyThrows lets that checked exception escape without a throws clause.
			throw new Exception(e.getMessage());
		} catch (Exception e) {
			throw e;
		}
	}

}
