package com.almetra.nearby;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Both views are inflated once and reused for every marker, so each call overwrites the text left
 * by the previous marker.
 */
class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final NearbyMapActivity owner;
	private final View windowView;
	private final View contentsView;
		
	MarkerInfoWindowAdapter (NearbyMapActivity knownOwner) {
		owner = knownOwner;
		windowView = knownOwner.getLayoutInflater().inflate(LayoutIds.custom_info_window, null);
		contentsView = knownOwner.getLayoutInflater().inflate(LayoutIds.custom_info_contents, null);
	}
	
	/**
	 * A null value clears the TextView so text from the previous marker does not remain. Text is
	 * always set in white.
	 */
	private void fillMarkerViews (Marker marker, View view) {
		// Getting title from the marker
				String title = marker.b ();
				
				// Getting reference to the TextView to set title
				TextView tvTitle = (TextView) view.findViewById (ViewIds.title);

				if (title != null) {
					// Spannable string allows us to edit the formatting of the text.
					SpannableString titleText = new SpannableString(title);
					titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
							titleText.length(), 0);
					tvTitle.setText(titleText);
				} else {
					tvTitle.setText("");
				}

				// Getting the snippet from the marker
				String snippet = marker.c ();
				TextView tvSnippet = (TextView) view
						.findViewById (ViewIds.snippet);

				if (snippet != null) {
					SpannableString snippetText = new SpannableString(snippet);
					snippetText.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
							snippet.length(), 0);

					tvSnippet.setText(snippetText);
				} else {
					tvSnippet.setText("");
				}
	}
	

	@Override
	public View a (Marker marker) {
		
		// Setting a custom layout for the info window.
		fillMarkerViews (marker, windowView);
		
		return windowView;
	}

	@Override
	public View b (Marker marker) {
		// Setting a custom layout for the info contents window.
		fillMarkerViews (marker, contentsView);
		
		return contentsView;
	}

}
