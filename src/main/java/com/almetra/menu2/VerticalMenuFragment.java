/*
 * Shows a centered menu grid with a logo above it, built from the menu config rather than from the
 * constructor's item list. d finds the logo view, sizes the grid and both tab views, attaches a
 * VerticalMenuScrollListener, then calls loadContent. loadContent picks the item ids, either posts
 * VerticalMenuUpdater or finishes the activity, and starts the logo download. VerticalMenuUpdater
 * creates the CarouselAdapter only once and afterwards just notifies it. LogoImageLoadListener
 * resizes logoImage when the bitmap arrives, so logoImage must be found before loadContent runs.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.apikeys.ApiKeyLookup;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.adapter.MenuListGridAdapter;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.Stack;

@SuppressLint("ValidFragment")
public class VerticalMenuFragment extends BaseProductFragment implements OnActionClickListener {
	
	LinearLayout container = null;
	ImageView logoView = null;
	Context context;
	List<String> items;
	List<String> detailItems;	
	String label;
	Intent intent;
	String tag;
	ComponentConfig menuData;
	public VerticalMenuListener listener;
	
	CarouselAdapter adapter;
	final int columnCount = 3;
	MenuListGridAdapter bannerView = null;
	ListView listView = null;
	ImageView logoImage = null;
	/**
	 * Detail page keys queued by loadContent; never cleared here, so each loadContent call adds
	 * them again.
	 */
	List<String> pendingPaths = new Stack<String>();	
	/**
	 * Written by VerticalMenuScrollListener on every scroll.
	 */
	int firstVisible;
	GridView gridView;
	int loadCount = 0;
	int retryCount = 0;	
	
	@SuppressLint("ValidFragment")
	public VerticalMenuFragment(Context ctx, List<String> items, List<String> detailItems, String label, Intent intent, String tag, ComponentConfig menu) {

		// call constructor
		super(intent);

		// save context
		this.context = ctx;

		// initialize item list
		this.items = items;

		// save additional info
		this.detailItems = detailItems;
		this.label = label;
		this.intent = intent;
		this.tag = tag;
		this.menuData = menu;
	}
	
	/**
	 * Replaces items with the config's guid list, so the list given to the constructor is never
	 * what the grid shows.
	 */
	private void loadContent() {
		
		// load menu config data
		this.items = menuData.properties.myPageConfig.menuItemGuidList;
		
		// check if there is server data
		if (this.items == null) {
			// A null guid list becomes empty, which then fails the size check below and finishes
			// the activity.
			this.items = new Stack<String>();
		}
				
		// load nfc and paypal credit info detail pages
		if (AldanoApp.isLoggedIn == true && ApiKeyLookup.getApiCode() != null) {
			// Both keys can be queued: the first needs login plus a non-null API code, the second
			// only registration.
			this.pendingPaths.add("is_detail_paypal_page");
		}
		if (AldanoApp.isRegistered == true) {
			this.pendingPaths.add("is_detail_nfc_page");
		}
		
		// show the adapter only if there are items and a page url
		if (this.items != null && this.items.size()>0 && menuData.properties.myPageConfig.componentStyle != null && menuData.properties.myPageConfig.componentStyle.length()>0) {
			
			this.showAdapter();
		}
		else {
			
			// finish the activity
			i().finish();
		}
		
		// get serial data
		String path = AldanoApp.getResourceUrl(menuData.properties.myPageConfig.pageLogoImageId);
		
		// Reached on both branches above, so the logo load starts even after finish() was
		// requested.
		Log.d("path_logo_bm", ""+path);
		com.b.a.b.d_2 displayOptions = new com.b.a.b.f_2()
	    .a(new SimpleBitmapDisplayer())
	    .c(DrawableRes.transparent_bg)
	    .b(DrawableRes.transparent_bg)
	    .a(ImageScaleType.EXACTLY_STRETCHED)
	    .b(true).a(Bitmap.Config.RGB_565)
	    .c();
		
		if (path != null) {
			// The grid width is passed as text, e.g. 1080 becomes "1080"; a null path skips
			// resizing.
			path = Utilities.ImagePathResizer.resizeImagePath(path, String.valueOf(AldanoApp.gridWidth));
		}
		
		imageLoader.a(path, this.logoImage, displayOptions, new LogoImageLoadListener(this));
	}
	
	private void showAdapter() {
		
		// update the list
		i().runOnUiThread(new VerticalMenuUpdater(this));
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// inflate the layout
    	View v = inflater.inflate(LayoutIds.almetra_menu_verticenter, container, false);
    	
    	return v;
	}
	
	@Override
	public void a(Activity activity) {
		
		super.a(activity);
		try {
            listener = (VerticalMenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Listener");
        }
    }
	
	/**
	 * Empty; VerticalMenuUpdater points CarouselAdapter's tierPageHolder at the activity, not at
	 * this fragment.
	 */
	@Override
	public void onActionClick(int position) {
		
		
	}

	@Override
	public void d(Bundle savedInstanceState) {

		// locate logo image view
		this.logoImage = (ImageView) p().findViewById(ViewIds.logo_image);

		// call the base class
		super.d(savedInstanceState);

		// locate the menu grid view
		gridView = (GridView) p().findViewById(ViewIds.menu_verti);
		
		// Copies the grid's current params so rules can be added; the rules only act when the
		// parent is a RelativeLayout.
		RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(gridView.getLayoutParams());
		params.addRule(RelativeLayout.ABOVE, ViewIds.tab_btm);
		
		params.height = (int)(AldanoApp.gridHeight*0.3);
		params.width = (int)(AldanoApp.gridWidth*0.7);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		// Negative top and bottom margins of 9% of the grid height; e.g. gridHeight 1000 gives
		// height 300, extra 27, margins -27.
		int extra = (int)(params.height*0.09);
		
		params.setMargins(0, -extra, 0, -extra);
		gridView.setLayoutParams(params);
		
		gridView.setOnScrollListener(new VerticalMenuScrollListener(this));
		
		// Both tab views get 70% of gridWidth, matching the grid's width set above.
		View tabView = p().findViewById(ViewIds.tab_top); 
		tabView.getLayoutParams().width = (int)(AldanoApp.gridWidth*0.7);
		tabView = p().findViewById(ViewIds.tab_btm);
		tabView.getLayoutParams().width = (int)(AldanoApp.gridWidth*0.7);
		// load the menu content
		this.loadContent();
	}
	
	@Override
	public void q() {
		
		// call the base class
		super.q();

	}
}
