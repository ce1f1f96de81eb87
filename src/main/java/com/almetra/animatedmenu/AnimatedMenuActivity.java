package com.almetra.animatedmenu;

import android.os.Bundle;

import app.resources.LayoutIds;
import com.almetra.SPN_PRO.Fragment.BaseFragment;
import com.almetra.storage.PageConstants;

/**
 * The tutorial ("animated menu") opened from the menu sheet's tutorial button (result 203): the
 * pages of PageConstants.showMenuIds.
 */
public class AnimatedMenuActivity extends BaseFragment {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.pageCount = PageConstants.showMenuIds.length;
		this.pageIds = PageConstants.showMenuIds;
		setContentView(LayoutIds.tutorial_layout);
		super.onCreate(savedInstanceState);
		titleView.setText("TUTORIAL");
		initPages();
	}
}
