/*
 * Runnable posted to the main thread that puts the activity's current itemIds and items into its
 * list view: on the first run it creates and attaches the adapter, and on later runs it hands over
 * the new data and redraws.
 */
package com.almetra.membercard;

import com.almetra.adapter.StampCardListAdapter;

class AdapterRefresher implements Runnable {	
	final MemberCardRewardActivity2 activity;

	AdapterRefresher(MemberCardRewardActivity2 activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.adapter == null) {  	
			activity.adapter = new StampCardListAdapter(activity.getActivityContext(), activity.itemIds, activity.items, activity.listStyle, activity.themeIntent, activity.getPageSettings());
			// Set the adapter	
			activity.listView.setAdapter(activity.adapter); 		

		} else {  	        
			activity.adapter.setData(activity.itemIds, activity.items);				
			activity.adapter.notifyDataSetChanged();	    	
		}
	}
}
