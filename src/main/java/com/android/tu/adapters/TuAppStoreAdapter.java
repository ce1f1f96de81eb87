/*
 * Renders app store rows with an icon, title, detail line, free badge and share buttons, and sends
 * button taps to the hosting activity. The constructor casts the activity to TuAppStoreListener
 * and builds image options shared by every row. getView inflates tuappstore_adapter for each new
 * row, caches its views in a TuAppStoreViewHolder tag, attaches fresh bookmark, Facebook, Twitter
 * and info click listeners for the current position, and then calls bindView. bindView picks the
 * text fields by AppSettings.language, splits the detail field with UrlUtils.split, and uses part
 * 3 of that split to show the free badge. It then switches between the content and share layouts
 * by the favorite flag.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.UrlUtils;
import com.android.tu.account.ProfileConfig;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Dictionary;
import java.util.List;

public class TuAppStoreAdapter extends ObjectListAdapter {
	private final String logTag = "TUAPPSTORE_ADAPTER";
	private LayoutInflater inflater = null;
	/**
	 * Set from the activity in the constructor; each click listener calls back through this field.
	 */
	TuAppStoreListener listener;
    /**
     * Holds the split detail field of the row being bound; bindView writes it in the language step
     * and reads it in the favorite step.
     */
    String[] detailParts;

	/**
	 * Uses ico_app as the drawable and RGB_565 as the bitmap config, and is shared by every icon
	 * load.
	 */
	d_2 displayOptions3;
	
	public TuAppStoreAdapter (Activity context, List<String> items, Dictionary<String, ListviewObject> dictionary, 
			Intent intent, ComponentConfig config) {
		super(context, intent, items, dictionary, config);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // The activity must implement TuAppStoreListener, or this cast throws ClassCastException,
		 // which the constructor does not catch.
		 this.listener = (TuAppStoreListener) context;
	        displayOptions3 = new f_2()
	        .a(new SimpleBitmapDisplayer())
	        .c(R.drawable.ico_app).b(R.drawable.ico_app).b(true).c(true)
	        .a(Bitmap.Config.RGB_565)
	        .c();
	 }	
	
	@Override
	protected void bindView(final ListviewObject object, ViewHolder holder) {
        if (object != null) {
        	final TuAppStoreViewHolder appstoreHolder = (TuAppStoreViewHolder) holder;
        	// This reset is needed: without it, a row with an empty detail field would test the
        	// free badge against the previous row's split.
        	detailParts = null;
        	
            appstoreHolder.progressBar.setVisibility(View.GONE);

    		appstoreHolder.freeStatusIcon.setImageResource(R.drawable.ico_free);
            
            if (AppSettings.language == 0) {
		        // title
		        if  (!TextUtils.isEmpty(object.getTagline())) 
		        	appstoreHolder.titleText.setText(object.getTagline());
		        else if (!TextUtils.isEmpty(object.getCity()))
		        	appstoreHolder.titleText.setText(object.getCity());
		        else
		        	appstoreHolder.titleText.setText(context.getResources().getString(R.string.no_title));
		        
		        // getCuisine must not be null, since String.isEmpty is called on it. The split
		        // must give at least four parts: part 2 is shown as the detail, and part 3 is
		        // checked for the free badge.
		        if (!object.getCuisine().isEmpty()) {
		            detailParts = UrlUtils.split(object.getCuisine());
		            appstoreHolder.detailText.setText(detailParts[2]);
		            appstoreHolder.detailText.setVisibility(View.VISIBLE);
		        } else
		        	appstoreHolder.detailText.setVisibility(View.GONE);
            } else if (AppSettings.language == 1) {
		        // title
		        if  (!TextUtils.isEmpty(object.getSubtitle()))
		        	appstoreHolder.titleText.setText(object.getSubtitle());		            
		        else if (!TextUtils.isEmpty(object.getCity()))
		        	appstoreHolder.titleText.setText(object.getCity());
		        else
		        	appstoreHolder.titleText.setText(context.getResources().getString(R.string.no_title));
		        
		        // Language 1 takes its detail from the price range field, with the same four-part
		        // rule as language 0.
		        if (!object.getPriceRange().isEmpty()) {
		            detailParts = UrlUtils.split(object.getPriceRange());
		            appstoreHolder.detailText.setText(detailParts[2]);
		            appstoreHolder.detailText.setVisibility(View.VISIBLE);
		        } else
		        	appstoreHolder.detailText.setVisibility(View.GONE);
            }

    		// The icon address is read from the object's title field.
    		g_2.a().a(object.getTitle(), appstoreHolder.appIcon, displayOptions3);
            

	        // A favorite row hides the content and free badge and shows the share buttons in their
	        // place.
	        if (object.isFavorite()) {	            
	            appstoreHolder.contentLayout.setVisibility(View.GONE);
	            appstoreHolder.freeStatusIcon.setVisibility(View.GONE);
            	appstoreHolder.shareContentLayout.setVisibility(View.VISIBLE);
	        } else {
	        	appstoreHolder.contentLayout.setVisibility(View.VISIBLE);

	            // Only the exact values "free" and "Free" match, so "FREE" hides the badge.
	            // detailParts is still null when the detail field was empty or the language was
	            // neither 0 nor 1, and the badge is then hidden too.
	            if (detailParts != null && (detailParts[3].equals("free") || detailParts[3].equals("Free")))
	            	appstoreHolder.freeStatusIcon.setVisibility(View.VISIBLE);
	            else 
		            appstoreHolder.freeStatusIcon.setVisibility(View.GONE);
	            
	            appstoreHolder.shareContentLayout.setVisibility(View.GONE);
	        }
	        // The bookmark button is shown only when ProfileConfig.hasCode is true.
	        if(ProfileConfig.hasCode())
	        	appstoreHolder.bookmarkButton.setVisibility(View.VISIBLE);
	        else
	        	appstoreHolder.bookmarkButton.setVisibility(View.GONE);
	        // isSelected chooses between the bookmarked and plain bookmark images.
	        if (object.isSelected())
	        	appstoreHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmarked);
	        else
	        	appstoreHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmark);
	           
        }	
		
	}

	@Override
	public int getCount() {
		// The row count follows the items key list.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	

	/**
	 * Listeners are replaced on every call, not just at inflation, so a recycled row reports its
	 * new position and object rather than the ones it was first built for.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		TuAppStoreViewHolder tuappstoreHolder;
		ListviewObject object;
		
		try {
			object = getObject(position);
			
			if (convertView == null) {
		    	v = inflater.inflate(R.layout.tuappstore_adapter, parent, false);
		    	tuappstoreHolder = new TuAppStoreViewHolder();
		    	tuappstoreHolder.progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		    	tuappstoreHolder.appIcon = (ImageView) v.findViewById(R.id.tu_appstore_icon);
		    	tuappstoreHolder.titleText = (TextViewPlus) v.findViewById(R.id.tuappstore_title_txt);
		    	tuappstoreHolder.detailText = (TextViewPlus) v.findViewById(R.id.tuappstore_detail_txt);
		    	// statusIcon and freeStatusIcon (set below) are looked up from the same
		    	// status_appstore id, so they are one view.
		    	tuappstoreHolder.statusIcon = (ImageView) v.findViewById(R.id.status_appstore);
		    	tuappstoreHolder.bookmarkButton = (ImageView) v.findViewById(R.id.bookmark_btn);
		    	tuappstoreHolder.facebookButton = (ImageView) v.findViewById(R.id.facebook_btn);
		    	tuappstoreHolder.twitterButton = (ImageView) v.findViewById(R.id.twitter_btn);
		    	tuappstoreHolder.infoButton = (ImageView) v.findViewById(R.id.info_btn);
		    	tuappstoreHolder.shareFrame = (FrameLayout) v.findViewById(R.id.share_frame_layout);
		    	tuappstoreHolder.contentLayout = (RelativeLayout) v.findViewById(R.id.tuappstore_content_relative);
		    	tuappstoreHolder.shareContentLayout = (RelativeLayout) v.findViewById(R.id.share_content_relative);
		    	tuappstoreHolder.partitionView = (LinearLayout) v.findViewById(R.id.partition_view);
		    	tuappstoreHolder.freeStatusIcon = (ImageView) v.findViewById(R.id.status_appstore);
		    	v.setTag(tuappstoreHolder);
			} else {
		    	tuappstoreHolder = (TuAppStoreViewHolder) v.getTag();
			}
			 
        	tuappstoreHolder.bookmarkButton.setOnClickListener (new BookmarkClickListener(this, position, object));
        	tuappstoreHolder.facebookButton.setOnClickListener (new FacebookClickListener(this, position, object));
        	tuappstoreHolder.twitterButton.setOnClickListener (new TwitterClickListener(this, position, object));
        	tuappstoreHolder.infoButton.setOnClickListener (new InfoClickListener(this, position, object));
			
			bindView(object, tuappstoreHolder);
        } catch (Exception ex) {
			Log.e(logTag, ex.toString());
		}
        		
		return v;
	}

}
