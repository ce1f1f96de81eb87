/*
 * Host-side hooks for item taps and long presses, each passed the item and its page config, and
 * for refresh requests.
 */
package com.almetra.listview;

import com.almetra.config.ComponentConfig;

public interface ListviewCallback {
	public void onItemClicked(ListviewObject itemDetail, ComponentConfig component);

	public void onItemLongClicked(ListviewObject itemDetail, ComponentConfig component);
	
	public void onRefresh();
}
