/*
 * Binds ListviewObject rows into alumni_adapter list items. getView inflates a row only once and
 * keeps its widgets in an ItemViewHolder stored as the view's tag. On each call it rewires the
 * four icon click listeners with the current position and object, then bindView fills in the
 * title, the row visibility and the bookmark state. Row data comes from the items dictionary
 * through getObject, not from getItem, and the hosting activity must implement
 * AltAppStoreListener.
 */
package com.android.tu.adapters;

import Utilities.font.TextViewPlus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.tu.account.ProfileConfig;
import com.android.tu.settings.AppSettings;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;

import java.util.Dictionary;
import java.util.List;

public class AlumniAdapter extends ObjectListAdapter {

	private final String logTag = "ALUMNI_ADAPTER";

	private LayoutInflater inflater = null;
	AltAppStoreListener detailListener;

	public AlumniAdapter(Activity act, List<String> keys,
			Dictionary<String, ListviewObject> items, Intent i,
			ComponentConfig pageConfig) {
		super(act, i, keys, items, pageConfig);

		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Throws ClassCastException if the activity does not implement AltAppStoreListener, so the
		// adapter can only be built from such an activity.
		detailListener = (AltAppStoreListener) act;
	}

	@Override
	public int getCount() {

		// The row count is the size of the items dictionary.
		return items.size();
	}

	@Override
	public Object getItem(int pos) {

		// Always returns null, so callers of getItem get no row; getView reads row data through
		// getObject instead.
		return null;
	}

	@Override
	public long getItemId(int pos) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View contentView, ViewGroup parent) {
		
		try{
			// Read before the view check. If getObject throws, the catch below logs the error and
			// returns contentView unbound, and it may still be null.
			ListviewObject object = this.getObject(pos);
		
			// Only new rows are inflated; recycled rows reuse the ItemViewHolder stored as their
			// tag.
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.alumni_adapter, parent, false);
	        	ItemViewHolder viewHolder = new ItemViewHolder();
	        	viewHolder.progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
	        	viewHolder.titleText = (TextViewPlus) contentView.findViewById(R.id.alumni_title_txt);
	        	viewHolder.detailText = (TextViewPlus) contentView.findViewById(R.id.alumni_detail_txt);
	        	viewHolder.bookmarkIcon = (ImageView) contentView.findViewById(R.id.bookmark_btn);
	        	viewHolder.facebookIcon = (ImageView) contentView.findViewById(R.id.facebook_btn);
	        	viewHolder.twitterIcon = (ImageView) contentView.findViewById(R.id.twitter_btn);
	        	viewHolder.infoIcon = (ImageView) contentView.findViewById(R.id.info_btn);
	        	viewHolder.titleLayout = (RelativeLayout) contentView.findViewById(R.id.alumni_content_relative);
	        	viewHolder.contentLayout = (RelativeLayout) contentView.findViewById(R.id.share_content_relative);
	        	
	        	contentView.setTag(viewHolder);
			}
			ItemViewHolder viewHolders = (ItemViewHolder)contentView.getTag();
			final ItemViewHolder viewHolder_f = viewHolders;
			
			// New listeners are set on every bind, so a recycled row's icons act on the position
			// and object it shows now, not the one it showed before.
			viewHolders.bookmarkIcon.setOnClickListener(new AltBookmarkClickListener(this, pos, object));

			viewHolders.facebookIcon.setOnClickListener(new AltFacebookClickListener(this, pos, object));
			
			viewHolders.twitterIcon.setOnClickListener(new AltTwitterClickListener(this, pos, object));
			viewHolders.infoIcon.setOnClickListener(new AltInfoClickListener(this, pos, object));
			bindView(object, viewHolder_f);
	        
			
			
		}catch(Exception e){
			Log.e(logTag, e.toString());
		}
		
		return contentView;
	}

	@Override
	protected void bindView(ListviewObject object, ViewHolder holder) {
		
		// A null object changes nothing, so a recycled row keeps the previous row's text and
		// visibility.
		if (null != object) {
			ItemViewHolder viewHolder = (ItemViewHolder) holder;
			viewHolder.progressBar.setVisibility(View.GONE);
			// The title is chosen by language. For 0 it uses the tagline, then the city, then the
			// no_title string, so an empty tagline with a city set shows the city. For 1 it uses
			// the subtitle, otherwise the city even if that is empty. Any other value leaves the
			// title as it was.
			if (AppSettings.language == 0 ) {
				if (AppSettings.language == 0)
				{
			        if(!TextUtils.isEmpty(object.getTagline()))
			        	viewHolder.titleText.setText(object.getTagline());	        
			        else{
				        if(!TextUtils.isEmpty(object.getCity()))
				        	viewHolder.titleText.setText(object.getCity());
			    		else
			        		viewHolder.titleText.setText(context.getResources().getString(R.string.no_title));
			        }
				}else if (AppSettings.language == 1) {
			        if(!TextUtils.isEmpty(object.getSubtitle()))
			        	viewHolder.titleText.setText(object.getSubtitle());
			        else{
			        	if(!TextUtils.isEmpty(object.getCity()))
			        		viewHolder.titleText.setText(object.getCity());	        
			    		else
			    			viewHolder.titleText.setText(context.getResources().getString(R.string.no_title));	
			        }
				}
			}
			else if (AppSettings.language == 1) {
				if (AppSettings.language == 0){
			        if(!TextUtils.isEmpty(object.getTagline()))
			        	viewHolder.titleText.setText(object.getTagline());	
			        else
			        	viewHolder.titleText.setText(object.getCity());
					
				}else if (AppSettings.language == 1) {
			        if(!TextUtils.isEmpty(object.getSubtitle()))
			        	viewHolder.titleText.setText(object.getSubtitle());	
			        else
			        	viewHolder.titleText.setText(object.getCity());
				}
			}
				
	        // Favorites show the share row (contentLayout) and hide the title row; other rows do
	        // the reverse.
	        if(object.isFavorite())
	        {
	        	viewHolder.titleLayout.setVisibility(View.GONE);
	        	viewHolder.contentLayout.setVisibility(View.VISIBLE);
	        }else
	        {
	        	viewHolder.titleLayout.setVisibility(View.VISIBLE);
	        	viewHolder.contentLayout.setVisibility(View.GONE);
	        }

	        // The bookmark icon shows only when ProfileConfig.hasCode() is true, but its image is
	        // set either way.
	        if(ProfileConfig.hasCode())
	        	viewHolder.bookmarkIcon.setVisibility(View.VISIBLE);
	        else
	        	viewHolder.bookmarkIcon.setVisibility(View.GONE);
	        
	        // Selected objects get the bookmarked drawable and the rest get the plain one.
	        if(object.isSelected())				
		       viewHolder.bookmarkIcon.setImageResource(R.drawable.btn_bookmarked);
	        else
	        	viewHolder.bookmarkIcon.setImageResource(R.drawable.btn_bookmark);
		}
	}
	
}
