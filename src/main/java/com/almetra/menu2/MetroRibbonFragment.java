/*
 * Fragment that shows a logo beside a vertical ribbon ListView of menu pages. The constructor only
 * stores keys and styling. a(LayoutInflater...) inflates the layout, and d finds the logo, list
 * and frame views, starts the logo load and places logo and list by alignment. q then queues
 * ListRefreshRunnable, which builds the adapter once through ListSizeRunnable and afterwards only
 * notifies it. If q runs before d has found menuList, the refresh does nothing.
 */
package com.almetra.menu2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.almetra.card.BaseProductFragment;
import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;

import java.util.List;

@SuppressLint("ValidFragment")
public class MetroRibbonFragment extends BaseProductFragment implements OnRibbonItemClickListener {

  /**
   * Page keys that MetroRibbonAdapter resolves to properties.
   */
  List<String> menuItemKeys;
	List<String> menuTitles;
	String shopName;
	/**
	 * Null until d finds it, and ListRefreshRunnable checks it before doing anything.
	 */
	ListView menuList = null;
	ImageView logoView;
	LinearLayout listFrame;
	LinearLayout placeholderLayout = null;
	ImageView placeholderImage = null;
	/**
	 * Set in a(Activity) from the activity.
	 */
	public MetroRibbonListener listener;
	/**
	 * Created by ListSizeRunnable. While it is null, a refresh builds the adapter; once set, a
	 * refresh only notifies it.
	 */
	MetroRibbonAdapter adapter;
	Intent launchIntent;
	String metroTitle;
	/**
	 * Set by ListSizeRunnable: tileHeight is listFrame's height and tileSize a quarter of it.
	 */
	int tileHeight;
	int tileSize;
	int columns = 1;
	ComponentConfig shopConfig;
	String alignment;
	String backgroundColor;
	
	Context context;

	@SuppressLint("ValidFragment")
	public MetroRibbonFragment(final Context context, final List<String> menuItemKeys, List<String> menuTitles,
			String shopName, Intent triggerIntent, String metroTitle, ComponentConfig shopConfig, String backgroundColor, String alignment) {
		super(triggerIntent);
		this.context = context;
	  this.menuItemKeys = menuItemKeys;
	  this.menuTitles = menuTitles;
	  this.shopName = shopName;
	  this.launchIntent = triggerIntent;
	  this.metroTitle = metroTitle;
	  this.shopConfig = shopConfig;
	  this.alignment = alignment;
	  this.backgroundColor = backgroundColor;
	  
	}

	private void refreshOnUiThread () {
	  
	  // ListRefreshRunnable touches views, so it goes through runOnUiThread.
	  i().runOnUiThread(new ListRefreshRunnable(this));
	  
	}
	private void refresh(){
		refreshOnUiThread();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container, and the unattached view is returned.
		return inflater.inflate(LayoutIds.almetra_menu_metro_ribbon, container, false);

	}

	@Override
	public void a(final Activity activity) {
		super.a(activity);

		// An activity that does not implement MetroRibbonListener fails here at once, with a
		// message that names it.
		try {
			this.listener = (MetroRibbonListener) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement Listener");
		}

	}

	@Override
	public void d(final Bundle savedInstanceState) {
		super.d(savedInstanceState);

		this.logoView = (ImageView) p().findViewById(ViewIds.menu_logo);
		this.menuList = (ListView) p().findViewById(ViewIds.menu_listview);
		this.listFrame = (LinearLayout) p().findViewById(ViewIds.linearframe);
		String logoUrl = AldanoApp.getResourceUrl(shopConfig.properties.myPageConfig.pageLogoImageId);
	
		imageLoader.a(logoUrl, this.logoView, displayOptions);
		// With alignment "right", the logo sits at the right edge with the list to its left; any
		// other value mirrors this. The margins are raw pixel values.
		if(alignment .equalsIgnoreCase("right")){
		  RelativeLayout.LayoutParams layoutParamsLogoImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layoutParamsLogoImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    layoutParamsLogoImage.addRule(RelativeLayout.CENTER_VERTICAL);
	    layoutParamsLogoImage.setMargins(30, 0, 50,0);
	    this.logoView.setLayoutParams(layoutParamsLogoImage);
	    
	    RelativeLayout.LayoutParams layoutParamsListView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layoutParamsListView.addRule(RelativeLayout.LEFT_OF, logoView.getId());
	    layoutParamsListView.setMargins(10, 0, 30,0);
	    this.menuList.setLayoutParams(layoutParamsListView);
	    
		}else {
		  RelativeLayout.LayoutParams layoutParamsLogoImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParamsLogoImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      layoutParamsLogoImage.addRule(RelativeLayout.CENTER_VERTICAL);
      layoutParamsLogoImage.setMargins(30, 0, 50,0);
      this.logoView.setLayoutParams(layoutParamsLogoImage);
      
      RelativeLayout.LayoutParams layoutParamsListView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParamsListView.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
      layoutParamsListView.setMargins(10, 0, 30,0);
      this.menuList.setLayoutParams(layoutParamsListView);
      
		}
	}



	@Override
	public void onRibbonItemClick(int id) {

	}

	@Override
	public void q() {
		// super.q runs first, then a refresh is queued, so every q either builds the list or
		// notifies it.
		super.q();
		refresh();
	}


}
