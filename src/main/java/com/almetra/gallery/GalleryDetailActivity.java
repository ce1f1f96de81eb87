/*
 * Full-screen pager over one album handed over as a parcel from the grid, starting at the tapped
 * position. onCreate finds the top bar and tab host, sets the display options, then bindViews
 * reads the album and index, and initData builds the pager from each photo's thumbnail URL.
 * PageChangeListener keeps currentIndex in step and posts UpdateIndexRunnable for the counter and
 * caption. Landscape hides the top bar and tab bar and portrait shows them; onDestroy restores
 * portrait mode and the tab bar.
 */
package com.almetra.gallery;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;

import java.util.List;
import java.util.Stack;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class GalleryDetailActivity extends TopNavigationBase
{
	private LinearLayout topBar;
	private GalleryViewPager pager;
	private DetailPagerAdapter pagerAdapter;
	
	/**
	 * Set in bindViews; initData and UpdateIndexRunnable need it non-null.
	 */
	AlbumGalleryObject album = null;
	/**
	 * Zero-based page shown; starts at list_index_selected when that extra is present.
	 */
	int currentIndex = 0;
	
	protected g_2 imageLoader9 = g_2.a();
	protected d_2 displayOptions;
	
	TextView indexText;
	TextView nameText;
	
	private MainTabActivity2 navBar;
	
	private void bindViews()
	{
		this.indexText = ((TextView)findViewById(ViewIds.index_textview));
		this.indexText.setTextColor(AldanoApp.getTabColor(1).intValue());
		
		this.nameText = ((TextView)this.findViewById(ViewIds.photo_name_textview));
		// Must run before initData, which iterates the album's photos.
		this.album = (AlbumGalleryObject) getIntent().getExtras().getParcelable("passed_object");
		
		if(getIntent().getExtras().containsKey("list_index_selected"))
			this.currentIndex = getIntent().getExtras().getInt("list_index_selected");
		this.setupButtons();
		this.initData();
	}
	
	final void updateIndexText()
	{
	     runOnMainThread(new UpdateIndexRunnable(this));
	}
	
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}
	
	public void onOrientationChanged(int orientation){
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			topBar.setVisibility(View.GONE);
			navBar.hideTabBar();
		}
		else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			topBar.setVisibility(View.VISIBLE);
			navBar.showTabBar();
		}
	}
	
	@Override
	protected void initData() {
		
		List<String> imageList = new Stack<String>();
		for(int i=0;i<album.getPhotos().size();i++){
			imageList.add(album.getPhotos().get(i).getThumbnailUrl());
		}
		
		this.pagerAdapter = new DetailPagerAdapter(this, getActivityContext(), imageList);
		
		this.pager = (GalleryViewPager)findViewById(ViewIds.pager);
		this.pager.setAdapter(this.pagerAdapter);
		// Keeps two pages on each side built, so neighbouring pages are ready while swiping.
		this.pager.setOffscreenPageLimit(2);
		this.pager.setCurrentItem(this.currentIndex);
		
		// Hides the bars after onCreate's orientation check, so the pager starts without them even
		// in portrait.
		navBar.hideTabBar();
		topBar.setVisibility(View.GONE);
		
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// Draws the counter for the start page before any scroll event.
		updateIndexText();
	}

	@Override
	public void requestConfigReload() {
		
	}

	@Override
	public void onRightButtonClick() {
		
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    	onOrientationChanged(newConfig.orientation);
    }
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		this.setContentView(LayoutIds.almetra_gallery_detail_layout);
		
		topBar = (LinearLayout)findViewById(ViewIds.top_navigation_bar);
		// The activity context must be a TabActivityGroup whose parent is a MainTabActivity2; any
		// other host fails the casts.
		navBar = ((MainTabActivity2)((TabActivityGroup)this.getActivityContext()).getParent());
        navBar.setSensorOrientation();
        // Applies the current orientation once at start; later changes arrive through
        // onConfigurationChanged.
        onOrientationChanged(getResources().getConfiguration().orientation);
		
		super.onCreate(savedInstanceState);
		
		displayOptions = new f_2()
		.c(DrawableRes.transparent_bg)
		.d(DrawableRes.transparent_bg)
		.a(true)
		.b(DrawableRes.transparent_bg)
		.a(ImageScaleType.IN_SAMPLE_INT)
		.a(Bitmap.Config.RGB_565)
		.a(new FadeInBitmapDisplayer(400))
		.c();
		
		this.bindViews();
	}
	
	@Override
    protected void onDestroy() {
        Log.d("GalleryDetailActivity", "onDestroy");
        super.onDestroy();
        
        // Undoes the setSensorOrientation call from onCreate.
        navBar.setPortraitOrientation();
        navBar.showTabBar();
    }
	
	@Override
	protected void onStop() {
	   Log.d("GalleryDetailActivity", "onStop");
	   // Writes the shown index into this activity's own intent under listview_last_index on every
	   // stop.
	   this.getIntent().putExtra("listview_last_index", currentIndex);
	   super.onStop();
	}

}
