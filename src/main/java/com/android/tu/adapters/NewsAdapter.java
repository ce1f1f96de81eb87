/*
 * Renders news rows in one of three layouts for a list view, with the layout chosen by the row
 * object's memo value. getView inflates news_adapter for each new row, caches its views in a
 * NewsViewHolder kept as the tag, and calls bindView with the object from getObject. bindView
 * switches on the memo: the first kind shows the news layout and a new-message marker, the second
 * shows the privilege layout and loads an image, and the third shows the title plus an optional
 * ward subtitle. Title text follows AppSettings.language, falling back to city. The image display
 * options are built once in the constructor and shared by every row.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.DateUtils;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Dictionary;
import java.util.List;

public class NewsAdapter extends ObjectListAdapter {
    private final String logTag = "NEWS_ADAPTER";

    /**
     * Built once in the constructor and passed to each privilege image load in bindView.
     */
    d_2 displayOptions2;
	private LayoutInflater inflater = null;

	public NewsAdapter(Activity context, List<String> items, Dictionary<String, ListviewObject> dictionary, 
			Intent intent, ComponentConfig config) {
		super(context, intent, items, dictionary, config);
		// The inflater is only fetched when a context is given.
		if (context != null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}		
		
		// The display options use SimpleBitmapDisplayer, the transparent_bg drawable and
		// Bitmap.Config.RGB_565, and are reused for every row.
		displayOptions2 = new f_2()
        .a(new SimpleBitmapDisplayer())
        .c(R.drawable.transparent_bg).b(R.drawable.transparent_bg).b(true).c(true)
        .a(Bitmap.Config.RGB_565)
        .c();
	}

	@Override
	protected void bindView(ListviewObject object, ViewHolder holder) {
    	// The cast and the progress bar hide run before the null check, so they happen even for a
    	// null object.
    	NewsViewHolder newsHolder = (NewsViewHolder) holder;
    	
        newsHolder.progressBar.setVisibility(View.GONE);
    	
		if (object != null) {
			// getMemo must not be null, because equals is called on it. A memo matching none of
			// the three values leaves every view as the recycled row left it.
			if (object.getMemo().equals("142643115713076")) {
		    	newsHolder.titleText.setVisibility(View.VISIBLE);
		        newsHolder.subtitleText.setVisibility(View.GONE);
		    	newsHolder.newsLayout.setVisibility(View.VISIBLE);
		    	newsHolder.privilegeLayout.setVisibility(View.GONE);
		    	
		        // DateUtils.isNew is applied to the summary field. INVISIBLE keeps the icon's
		        // space in the layout, so the row width does not shift.
		        if (DateUtils.isNew(object.getSummary()) ) {
		        	newsHolder.newMessageIcon.setVisibility(View.VISIBLE);
		        } else {
		        	newsHolder.newMessageIcon.setVisibility(View.INVISIBLE);
		        }	

		        // This branch uses hard-coded placeholders ("No Title" and "No Description")
		        // rather than a string resource.
		        if (AppSettings.language == 0) {
			    	if  (!TextUtils.isEmpty(object.getTagline()))
			    		newsHolder.titleText.setText(object.getTagline());
			    	else if (!TextUtils.isEmpty(object.getCity()))
			    		newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setText("No Title");
		        } else if (AppSettings.language == 1) {
			    	if  (!TextUtils.isEmpty(object.getSubtitle())) 
			    		newsHolder.titleText.setText(object.getSubtitle());
			    	else if (!TextUtils.isEmpty(object.getCity()))
			    		newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setText("No Description");
		        }
			} else if (object.getMemo().equals("142643130113078")) {
		    	newsHolder.titleText.setVisibility(View.VISIBLE);
		        // The subtitle is made visible here, but both language branches hide it again, so
		        // it stays visible only for other language values.
		        newsHolder.subtitleText.setVisibility(View.VISIBLE);

		    	newsHolder.newsLayout.setVisibility(View.GONE);
		    	newsHolder.privilegeImage.setVisibility(View.VISIBLE);
		    	newsHolder.privilegeLayout.setVisibility(View.VISIBLE);
		    	
		        if (AppSettings.language == 0) {
			    	if  (!TextUtils.isEmpty(object.getTagline())) 
			    		newsHolder.titleText.setText(object.getTagline());
			    	else if (!TextUtils.isEmpty(object.getCity()))
			    		newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setText("No Title");
			    	
			        newsHolder.subtitleText.setVisibility(View.GONE);
		        } else if (AppSettings.language == 1) {
			    	if  (!TextUtils.isEmpty(object.getSubtitle())) 
			    		newsHolder.titleText.setText(object.getSubtitle());
			    	else if (!TextUtils.isEmpty(object.getCity()))
			    		newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setText("No Description");
			    	
			        newsHolder.subtitleText.setVisibility(View.GONE);
		        }
    	    	
		        // The image address comes from the object's title field and is loaded into
		        // privilegeImage with the shared options.
		        g_2.a().a(object.getTitle(), newsHolder.privilegeImage, displayOptions2);
			} else if (object.getMemo().equals("142643056013071")) {
				// This branch never sets the visibility of the news or privilege layouts, so they
				// keep the state a recycled row left.
				newsHolder.privilegeImage.setVisibility(View.GONE);
				newsHolder.titleText.setVisibility(View.VISIBLE);
		        if (AppSettings.language == 0) {
			        // These checks use TextUtils.isEmpty, so null fields are treated as empty.
			        // With no text, the title is hidden instead
			        // of getting a placeholder.
			        if  (!TextUtils.isEmpty(object.getTagline())) 
			        	newsHolder.titleText.setText(object.getTagline());
			        else if (!TextUtils.isEmpty(object.getCity()))
			        	newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setVisibility(View.GONE);
		        } else if (AppSettings.language == 1) {
			        if  (!TextUtils.isEmpty(object.getSubtitle())) 
			        	newsHolder.titleText.setText(object.getSubtitle());
			        else if (!TextUtils.isEmpty(object.getCity()))
			        	newsHolder.titleText.setText(object.getCity());
			    	else
			    		newsHolder.titleText.setVisibility(View.GONE);
		        }

		        // An empty ward does not hide the subtitle, so its visibility carries over from
		        // the row's previous binding.
		        if (!TextUtils.isEmpty(object.getWard())) {
		        	newsHolder.subtitleText.setText(object.getWard());
		        	newsHolder.subtitleText.setVisibility(View.VISIBLE);
		        }
			} 
		}
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		NewsViewHolder newsHolder;
		
		try {
			ListviewObject object = getObject(position);
			
			if (convertView == null) {
		    	v = inflater.inflate(R.layout.news_adapter, parent, false);
		    	newsHolder = new NewsViewHolder();
		    	newsHolder.progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		    	newsHolder.newsLayout = (RelativeLayout) v.findViewById(R.id.news_relative_layout);
		    	newsHolder.privilegeLayout = (RelativeLayout) v.findViewById(R.id.privilege_relative_layout);
		    	newsHolder.titleText = (TextViewPlus) v.findViewById(R.id.title_content_adapter);
		    	newsHolder.subtitleText = (TextViewPlus) v.findViewById(R.id.subtitle_content_adapter);
		    	newsHolder.newMessageIcon = (ImageView) v.findViewById(R.id.new_message);
		    	newsHolder.privilegeImage = (ImageView) v.findViewById(R.id.privilege_image);
		    	
		    	v.setTag(newsHolder);
			} else {
	    	    // convertView and v are the same view here, so this reads the holder stored when
	    	    // the row was inflated.
	    	    newsHolder = (NewsViewHolder) convertView.getTag();
			}

			bindView(object, newsHolder);						
		} catch (Exception ex) {
			Log.e(logTag, ex.toString());
		}
		return v;
		
	}
	
}
