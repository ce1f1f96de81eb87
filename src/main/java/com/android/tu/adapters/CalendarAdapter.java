/*
 * Renders calendar event rows for a list view on top of ObjectListAdapter. getView inflates
 * calendar_adapter for each new row, caches its child views in a CalendarViewHolder stored as the
 * view's tag, and then hands the object from getObject to bindView. bindView fills in the date
 * range, the month name and the event title, and it picks the title field by the shared
 * AppSettings.language value. getCount reads items, but getItem and getItemId return fixed values,
 * so row data must come through getObject.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aldano.startup.R;
import com.almetra.config.ComponentConfig;
import com.almetra.listview.ListviewObject;
import com.almetra.listview.adapter.ObjectListAdapter;
import com.almetra.listview.adapter.ViewHolder;
import com.android.tu.settings.AppSettings;
import com.android.tu.utilities.DateUtils;

import java.util.Dictionary;
import java.util.List;

public class CalendarAdapter extends ObjectListAdapter {
	private final String logTag = "CALENDAR_ADAPTER";
	/**
	 * Set once in the constructor from the activity's layout inflater service and used only when a
	 * row has no recycled view.
	 */
	private LayoutInflater inflater = null;
	
	public CalendarAdapter(Activity context, List<String> items, Dictionary<String, ListviewObject> dictionary,
			Intent intent, ComponentConfig config) {
		super(context, intent, items, dictionary, config);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void bindView(ListviewObject object, ViewHolder holder) {
        if (object != null) {
        	CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
        	
        	calendarHolder.progressBar.setVisibility(View.GONE);
        	
        	// The date texts are cleared only when both the start value (main image field) and the
        	// end value (thumbnail field) are empty; otherwise both are passed to
        	// DateUtils.splitDate.
        	if (TextUtils.isEmpty(object.getMainImage()) && TextUtils.isEmpty(object.getThumbnail())) {
        		calendarHolder.dateText.setText("");
        		calendarHolder.monthText.setText("");
        	} else {
                String[] startDate = DateUtils.splitDate(object.getMainImage());
                String[] endDate = DateUtils.splitDate(object.getThumbnail());
        		// Element 2 of each split array is joined with a dash, so if the start gives "12"
        		// and the end gives "14", the row shows "12-14". Element 1 of the start array is
        		// turned into the month name.
        		calendarHolder.dateText.setText(startDate[2] + "-" + endDate[2]);
        		calendarHolder.monthText.setText(DateUtils.getMonthName(context, startDate[1]));
        	}

            // Language 0 reads the tagline and language 1 reads the subtitle; both fall back to
            // city and then to the no_title string. Any other language value leaves the event text
            // as the recycled row had it.
            if (AppSettings.language == 0) {
		        // title
		        if  (!TextUtils.isEmpty(object.getTagline()))
		        	calendarHolder.eventText.setText(object.getTagline());
		        else if (!TextUtils.isEmpty(object.getCity()))
		        	calendarHolder.eventText.setText(object.getCity());
		        else
		        	calendarHolder.eventText.setText(context.getResources().getString(R.string.no_title));
		    } else if (AppSettings.language == 1) {
		        // title
		        if  (!TextUtils.isEmpty(object.getSubtitle()))
		        	calendarHolder.eventText.setText(object.getSubtitle());		            
		        else if (!TextUtils.isEmpty(object.getCity()))
		        	calendarHolder.eventText.setText(object.getCity());
		        else
		        	calendarHolder.eventText.setText(context.getResources().getString(R.string.no_title));
		    }
        	

	        calendarHolder.detailText.setVisibility(View.GONE);
        }
		
	}

	@Override
	public int getCount() {
		// The row count follows the items key list, not the dictionary.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row must be inflated and its holder built; otherwise the
		// holder is read back from the tag set at creation.
		View v = convertView;	
		CalendarViewHolder calendarViewHolder;
		
		try {
			ListviewObject object = getObject(position);
			
			 if (convertView == null) {
		    	v = inflater.inflate(R.layout.calendar_adapter, parent, false);
		    	calendarViewHolder = new CalendarViewHolder();
		    	calendarViewHolder.progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		    	calendarViewHolder.dateText = (TextViewPlus) v.findViewById(R.id.date_txt);
		    	calendarViewHolder.monthText = (TextViewPlus) v.findViewById(R.id.month_txt);
		    	calendarViewHolder.eventText = (TextViewPlus) v.findViewById(R.id.header_event_txt);
		    	calendarViewHolder.detailText = (TextViewPlus) v.findViewById(R.id.header_detail_txt);
		    	calendarViewHolder.shareFrame = (FrameLayout) v.findViewById(R.id.share_frame_layout);
		    	calendarViewHolder.contentLayout = (RelativeLayout) v.findViewById(R.id.tuappstore_content_relative);
		    	calendarViewHolder.shareContentLayout = (RelativeLayout) v.findViewById(R.id.share_content_relative);
		    	calendarViewHolder.partitionLayout = (LinearLayout) v.findViewById(R.id.partition_view);
		    	// partitionLayout and partitionView are both looked up from the same
		    	// partition_view id, so they refer to one view.
		    	calendarViewHolder.partitionView = v.findViewById(R.id.partition_view);
		    	v.setTag(calendarViewHolder);
			} else {
		    	calendarViewHolder = (CalendarViewHolder) v.getTag();
			}	 
			
			bindView(object, calendarViewHolder);			
        } catch (Exception ex) {
			Log.e(logTag, ex.toString());
		}
        		
		return v;
	}

}
