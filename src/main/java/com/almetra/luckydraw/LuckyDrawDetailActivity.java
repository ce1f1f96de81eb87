/*
 * Detail screen that sets its layout, then configures the top bar from page settings, using the
 * title image when one is set and the text title otherwise. Data loading, config reload and the
 * right button do nothing.
 */
package com.almetra.luckydraw;

import android.os.Bundle;

import com.almetra.base.TopNavigationBase;

import app.resources.LayoutIds;

public class LuckyDrawDetailActivity extends TopNavigationBase{

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		
        if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length()>0) {
        	setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
        } else if (getPageSettings().properties.myPageConfig.pageTitleName.trim().length()>0) {
        	setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
        }	
	}

	@Override
	protected void initData() {}

	@Override
	public void requestConfigReload() {}

	@Override
	public void onRightButtonClick() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_lucky_draw_detail);
        super.onCreate(savedInstanceState);
		
		setupButtons();
    	initData();
	}
	
	
}
