/*
 * Shows a fixed screen whose top bar is titled Component not found. onCreate sets the layout
 * before the base setup and looks up the component of the configured coupon detail page. When that
 * yields none it falls back to the news detail page, then sets up the bar.
 */
package com.almetra;

import android.os.Bundle;

import app.resources.LayoutIds;

import com.almetra.base.TopNavigationBase;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;

public class ComponentNotFoundActivity extends TopNavigationBase {

	ComponentConfig component = null;

	@Override
	protected void initData() {
	}

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		setTitle("Component not found");
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_content_not_found_component_layout);
		super.onCreate(savedInstanceState);

		if (AldanoApp.getConfigString("coupon_detail_page_guid") != null) {
			component = AldanoApp
					.getPageComponent(AldanoApp
							.getConfigString("coupon_detail_page_guid"));
		}

		// Also reached when the coupon guid is set but resolves to no component.
		if (component == null
				&& AldanoApp.getConfigString("news_detail_page_guid") != null) {
			component = AldanoApp
					.getPageComponent(AldanoApp
							.getConfigString("news_detail_page_guid"));
		}

		setupButtons();

		initData();
	}

	@Override
	public void requestConfigReload() {
	}

}
