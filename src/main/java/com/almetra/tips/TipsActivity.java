/*
 * Sets up a paged tips screen. The page count and page ids come from the tips id table and are
 * assigned before the base onCreate runs; after that the title is set to "TIPS" and initPages
 * builds the pages.
 */
package com.almetra.tips;

import android.os.Bundle;

import app.resources.LayoutIds;
import com.almetra.SPN_PRO.Fragment.BaseFragment;
import com.almetra.storage.PageConstants;

public class TipsActivity extends BaseFragment{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.pageCount = PageConstants.tipsIds.length; 
		this.pageIds = PageConstants.tipsIds;
		setContentView(LayoutIds.tips_layout);
		super.onCreate(savedInstanceState);
		titleView.setText("TIPS");
		initPages();
	}
}
