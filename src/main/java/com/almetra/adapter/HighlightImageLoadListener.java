/*
 * Handles image callbacks for one HighlightAdapter row. Every a and b method except the
 * two-argument a hides the row's progress view. The variant taking a Bitmap also tracks an
 * impression for the listing at the row's position.
 */
package com.almetra.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.almetra.storage.AldanoApp;
import app.itemloader.EventType;
import app.itemloader.ImpressionEvent;

class HighlightImageLoadListener implements com.b.a.b.f.a_2 {
	
	final HighlightAdapter outer;
	final HighlightViewHolder holder;
	final int position;
	
	HighlightImageLoadListener(HighlightAdapter o, HighlightViewHolder h, int p){
		outer = o;
		holder = h;
		position = p;
	}
	
	@Override
	public void a(String arg0, View arg1) {
		
	}

	@Override
	public void b(String arg0, View arg1) {
		
		holder.progressView.setVisibility(View.GONE);
		
	}

	@Override
	public void a(String arg0, View arg1, Bitmap arg2) {
		
		holder.progressView.setVisibility(View.GONE);
		
		try{
		
			if (outer.listingsByKey.get(outer.keys.get(position)) != null) {
				
				// The phone value, turned into text, is the key into impressionCounts; a null
				// phone becomes "null".
				String uid = "" + outer.listingsByKey.get(outer.keys.get(position)).getPhone();
				
				// The first load of a uid always tracks an impression and records 1. Later loads
				// track only while impressionEnabled is true, and the stored count stays 1.
				if(outer.impressionCounts.get(uid) == null){
					
					outer.impressionCounts.put(uid, 1);					
					AldanoApp.dataManager.track(new ImpressionEvent(uid, outer.searchInfo.applayoutId), EventType.IMPRESSION);
					
				}else if(outer.impressionEnabled){
					AldanoApp.dataManager.track(new ImpressionEvent(uid, outer.searchInfo.applayoutId), EventType.IMPRESSION);
				}
				
			}
		}catch(Exception e){
			Log.d("onLoadingComplete Error:" , e.getMessage());
		}		
	}

	@Override
	public void a(String arg0, View arg1, com.b.a.b.a.b_2 arg2) {
		holder.progressView.setVisibility(View.GONE);
		
	}
	
}
