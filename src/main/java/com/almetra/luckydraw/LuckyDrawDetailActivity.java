package com.almetra.luckydraw;

import android.os.Bundle;

import com.almetra.base.TopNavigationBase;

import app.resources.LayoutIds;

/**
 * Detail screen with only a top bar. It loads no data and has no right-button action.
 */
public class LuckyDrawDetailActivity extends TopNavigationBase{

	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		
        // A logo key wins over the title. The title is shown only when the logo key is blank.
        if(getComponent().properties.settings.logoKey.trim().length()>0) {
        	setLogoFromKey(getComponent().properties.settings.logoKey);
        } else if (getComponent().properties.settings.title.trim().length()>0) {
        	setTitle(getComponent().properties.settings.title);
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
