/*
 * Supplies the views the map shows for a marker's info. Each call fills one of two views, inflated
 * once in the constructor, with the marker's title in themeNormalColor and its snippet in
 * highlightColor2, then returns that same view. Because the views are reused, each call overwrites
 * the text from the previous marker.
 */
package com.almetra.mapview;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

class MarkerInfoWindowAdapter implements com.google.android.gms.maps.h_2 {

	private final View infoWindowView;
	private final View infoContentsView;
	final MapViewActivity activity;

	MarkerInfoWindowAdapter(MapViewActivity activity) {
		this.activity = activity;
		
		// Inflated without a parent, once per adapter, so every marker shares these two views.
		this.infoWindowView =  activity.getLayoutInflater().inflate(LayoutIds.custom_info_window, null);
		this.infoContentsView = activity.getLayoutInflater().inflate(LayoutIds.custom_info_contents, null);
	}
	
	private void bindMarkerInfo(com.google.android.gms.maps.model.e_2 marker, View view) {
		String title = marker.b();
		TextView titleUi = ((TextView) view.findViewById(ViewIds.title));
		// A null title clears the text, so the reused view shows nothing left over from an earlier
		// marker.
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			// The colour span covers the whole string, from 0 to its length.
			titleText.setSpan(new ForegroundColorSpan(this.activity.themeNormalColor), 0, titleText.length(), 0);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}

		String snippet = marker.c();
		TextView snippetUi = ((TextView) view.findViewById(ViewIds.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			// The snippet is colored with highlightColor2 so it stands apart from the title.
			snippetText.setSpan(new ForegroundColorSpan(this.activity.highlightColor2), 0, snippet.length(), 0);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
	}

	@Override
	public View a(com.google.android.gms.maps.model.e_2 marker) {
		this.bindMarkerInfo(marker, this.infoWindowView);
		
		return infoWindowView;
	}
	
	@Override
	public View b(com.google.android.gms.maps.model.e_2 marker) {
		this.bindMarkerInfo(marker, this.infoContentsView);
		
		return infoContentsView;
	}
}
