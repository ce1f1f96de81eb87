/*
 * Turns each entry of the item list into a row of the myorganizer_adapter layout and binds that
 * row from a ListviewObject. getView inflates or recycles the row, caches its child views in a
 * holder, attaches fresh button listeners for the current position, and then hands off to
 * bindView. bindView picks the title by AppSettings.language and chooses which sub-layouts show by
 * comparing the item's memo against fixed values. Button clicks reach the hosting activity, which
 * must implement OrganizerActionListener, through the package-private listener field that the four
 * click classes read.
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

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.DateUtils;
import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;

import java.util.Dictionary;
import java.util.List;

public class OrganizerAdapter extends ObjectListAdapter {

	/**
	 * Log tag used when getView catches an exception.
	 */
	private final String tag			 = "ORGANIZERADAPTER";
	private LayoutInflater inflater  	 = null;
	/**
	 * Image display options built once in the constructor and passed with each app-store icon load
	 * in bindView.
	 */
	d_2 imageOptions;
	
	/**
	 * Package-private so the click classes in this package can reach it; the constructor sets it
	 * to the hosting activity.
	 */
	OrganizerActionListener listener;

	public OrganizerAdapter(Activity parent, List<String> items,
			Dictionary<String, ListviewObject> map, Intent data,
			ComponentConfig config) {
		super(parent, data, items, map, config);
		
		 inflater = (LayoutInflater) parent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
		 // The activity must implement OrganizerActionListener; otherwise this cast throws
		 // ClassCastException and the adapter cannot be built.
		 listener = (OrganizerActionListener) parent;
		 
		 // Built once here rather than per row, because the same options serve every icon load in
		 // bindView.
		 imageOptions =  new f_2()
 		.a(new SimpleBitmapDisplayer())
 		.c(R.drawable.ico_app)
 		.b(R.drawable.ico_app)
 		.b(true)
 		.c(true)
 		.a(Bitmap.Config.RGB_565)
 		.c();
	}

	@Override
	public int getCount() {
		// Row count is the size of items; getView then resolves each position to its object
		// through getObject.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListviewObject object = null;
		AlumniViewHolder holder = null;

		// Any exception while fetching or binding is logged under tag and the row is returned as
		// it stands, rather than propagating out of getView.
		try {

			object = getObject(position);

			// With no recycled row, a new one is inflated without attaching it to parent, and
			// every child lookup is cached in a holder stored as the view's tag so that later
			// reuses skip findViewById.
			if (convertView == null) {
				
				convertView = inflater.inflate(
						R.layout.myorganizer_adapter,
						parent, false);

				holder = new AlumniViewHolder();
				
				holder.defaultLayout = (RelativeLayout) convertView.findViewById(R.id.default_relative_layout);
				holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.image_relative_layout);
				holder.appstoreLayout = (RelativeLayout) convertView.findViewById(R.id.appstore_layout);
				holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_relative_layout);
				holder.appstoreIcon = (ImageView) convertView.findViewById(R.id.tu_appstore_icon);
				holder.dateText = (TextViewPlus) convertView.findViewById(R.id.date_txt);
				holder.monthText = (TextViewPlus) convertView.findViewById(R.id.month_txt);
				holder.titleText = (TextViewPlus) convertView.findViewById(R.id.title_content_adapter);
				holder.subtitleText = (TextViewPlus) convertView.findViewById(R.id.subtitle_content_adapter);
				holder.statusImage = (ImageView) convertView.findViewById(R.id.status_appstore);
				
				holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_relative);
				holder.shareContentLayout = (RelativeLayout) convertView.findViewById(R.id.share_content_relative);
				
				holder.bookmarkButton = (ImageView) convertView.findViewById(R.id.bookmark_btn);
				holder.facebookButton = (ImageView) convertView.findViewById(R.id.facebook_btn);
				holder.twitterButton = (ImageView) convertView.findViewById(R.id.twitter_btn);
				holder.infoButton = (ImageView) convertView.findViewById(R.id.info_btn);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
				
				convertView.setTag(holder);
			}
			else {

				// A recycled row must have come from this adapter, since its tag is cast back to
				// AlumniViewHolder.
				holder = (AlumniViewHolder) convertView.getTag();
				
			}
			// Listeners are replaced on every call, for new and recycled rows alike, because a
			// reused row would otherwise report the position and item it was first bound to. For
			// example, a row first shown at position 2 and reused at position 15 must forward 15.
			holder.bookmarkButton.setOnClickListener(new BookmarkClickListener2(this, position, object));
			holder.facebookButton.setOnClickListener(new FacebookClickListener2(this, position, object));
			holder.twitterButton.setOnClickListener(new TwitterClickListener2(this, position, object));
			holder.infoButton.setOnClickListener(new InfoClickListener2(this, position, object));

			// Binding runs after the listeners are set, so if it throws, the buttons still point
			// at this row's item.
			bindView(object, holder);
		}

		catch (Exception e) {
			Log.e(tag, e.toString());
		}

		return convertView;
	}
	
	@Override
	protected void bindView(ListviewObject object, ViewHolder holder) {
		
		// A null object leaves the row exactly as the recycled view had it.
		if(object != null) {
			
			AlumniViewHolder viewHolder = (AlumniViewHolder) holder;
			
			// The progress bar is hidden on every bind.
			viewHolder.progressBar.setVisibility(View.GONE);
			
			// Title fallback for language 0 is the tagline, then the city, then the no_title
			// string; for language 1 the subtitle takes the tagline's place. For example, with
			// language 1, an empty subtitle and a set city, the title shows the city. Any other
			// language value leaves the title text untouched.
			if(AppSettings.language == 0) {
				if(!TextUtils.isEmpty(object.getTagline())) {
					viewHolder.titleText.setText(object.getTagline());
				} else {
					if(!TextUtils.isEmpty(object.getCity())) {
						viewHolder.titleText.setText(object.getCity());
					} else {
						viewHolder.titleText.setText(context.getResources().getString(R.string.no_title));
					}
				}
			} else if(AppSettings.language == 1) {
				if(!TextUtils.isEmpty(object.getSubtitle())) {
					viewHolder.titleText.setText(object.getSubtitle());
				} else {
					if(!TextUtils.isEmpty(object.getCity())) {
						viewHolder.titleText.setText(object.getCity());
					} else {
						viewHolder.titleText.setText(context.getResources().getString(R.string.no_title));
					}
				}
			}
			
			// The row layout depends on the component id the item belongs to
			viewHolder.contentLayout.setVisibility(View.VISIBLE);
			// These three defaults are reset on each bind because the favorite branches below hide
			// contentLayout and statusImage or show shareContentLayout, and a recycled row would
			// otherwise keep that state.
			viewHolder.statusImage.setVisibility(View.VISIBLE);
			viewHolder.shareContentLayout.setVisibility(View.GONE);
			// Each branch compares the memo with one fixed value, in order; when called from
			// getView, a null memo throws NullPointerException here, which getView catches and
			// logs. Most branches show only defaultLayout and hide the date, image, app-store and
			// subtitle views.
			if (object.getMemo().equals("142561452313050")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643000313070")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643056013071")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643070713072")) {
				// This memo value is the only one that shows the date block instead of the default
				// block.
				viewHolder.dateLayout.setVisibility(View.VISIBLE);
				viewHolder.defaultLayout.setVisibility(View.GONE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
			}  else if (object.getMemo().equals("142643088513073")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643093113074")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643100013075")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142643115713076")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.GONE);
				viewHolder.imageLayout.setVisibility(View.VISIBLE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				
				// imageLayout stays shown only when DateUtils.isValid accepts the summary;
				// otherwise the row falls back to the default block.
				if(DateUtils.isValid(object.getSummary())) {
					viewHolder.imageLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.imageLayout.setVisibility(View.GONE);
					viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				}
				
			} else if (object.getMemo().equals("142643123513077")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			}else if (object.getMemo().equals("142643130113078")) {
				// shareContentLayout is not touched in this branch, so it stays hidden from the
				// reset above.
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
			} else if (object.getMemo().equals("142484245213046")) {
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.subtitleText.setVisibility(View.GONE);
				
				// Favorite items swap the content area for the share area, and isSelected alone
				// picks the filled or empty bookmark icon.
				if(object.isFavorite()) {
					viewHolder.contentLayout.setVisibility(View.GONE);
					viewHolder.shareContentLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.contentLayout.setVisibility(View.VISIBLE);
					viewHolder.shareContentLayout.setVisibility(View.GONE);
				}
				
				if(object.isSelected()) {
			        viewHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmarked);
			    } else {
			        viewHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmark);
			    }
			} else if (object.getMemo().equals("142643180113079")) {
				// App-store rows hide every other block and load the icon from the item's title
				// value into appstoreIcon with the shared imageOptions.
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.defaultLayout.setVisibility(View.GONE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				viewHolder.appstoreLayout.setVisibility(View.VISIBLE);
				
				viewHolder.subtitleText.setVisibility(View.GONE);
				
				imageLoader.a(object.getTitle(), viewHolder.appstoreIcon, imageOptions);

				// For favorites the status image is hidden along with the content area, and all
				// three views are restored for non-favorites.
				if(object.isFavorite()) {
					viewHolder.contentLayout.setVisibility(View.GONE);
					viewHolder.statusImage.setVisibility(View.GONE);
					viewHolder.shareContentLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.contentLayout.setVisibility(View.VISIBLE);
					viewHolder.statusImage.setVisibility(View.VISIBLE);
					viewHolder.shareContentLayout.setVisibility(View.GONE);
				}
				
				if(object.isSelected()) {
			        viewHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmarked);
			    } else {
			        viewHolder.bookmarkButton.setImageResource(R.drawable.btn_bookmark);
			    }
			} else {
				// Any memo value not listed above falls back to the default block, with the date,
				// image, app-store and share blocks hidden.
				viewHolder.defaultLayout.setVisibility(View.VISIBLE);
				viewHolder.dateLayout.setVisibility(View.GONE);
				viewHolder.imageLayout.setVisibility(View.GONE);
				viewHolder.appstoreLayout.setVisibility(View.GONE);
				viewHolder.shareContentLayout.setVisibility(View.GONE);
			}
			
			
		}
		
	}
	

}
