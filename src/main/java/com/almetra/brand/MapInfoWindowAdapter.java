/*
 * Supplies the views the map uses for marker info. It fills a title view from the marker's b() and
 * a snippet view from its c(), and colors both white. Each of the two layouts is inflated once in
 * the constructor and reused for every marker, so each call overwrites the text the previous
 * marker left.
 */
package com.almetra.brand;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.h_2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

final class MapInfoWindowAdapter implements h_2 {
	private final View infoWindowView;
	private final View contentsView;
	final BrandBranchDetailActivity activity;
	MapInfoWindowAdapter(BrandBranchDetailActivity activity) {
		this.activity = activity;
		infoWindowView = activity.getLayoutInflater().inflate(LayoutIds.custom_info_window, null);
		contentsView = activity.getLayoutInflater().inflate(LayoutIds.custom_info_contents, null);
	}

	private void fillInfo(com.google.android.gms.maps.model.e_2 marker, View view) {
		String title = marker.b();
		TextView titleUi = ((TextView) view.findViewById(ViewIds.title));
		// A null value clears the view, so the previous marker's text does not stay behind.
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText
					.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText
							.length(), 0);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.c();
		TextView snippetUi = ((TextView) view.findViewById(ViewIds.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetText
					.setSpan(new ForegroundColorSpan(Color.WHITE), 0, snippet
							.length(), 0);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
	}

	@Override
	public View a(com.google.android.gms.maps.model.e_2 marker) {
		// Both callbacks share fillInfo and differ only in which inflated layout they fill and
		// return.
		fillInfo(marker, infoWindowView);
		return infoWindowView;
	}

	@Override
	public View b(com.google.android.gms.maps.model.e_2 marker) {
		fillInfo(marker, contentsView);
		return contentsView;
	}
}
