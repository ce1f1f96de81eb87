/*
 * Listener for the Yes button of the directions prompt. It keeps the activity and the chosen
 * marker, and on click passes the marker's a() value to openDirections, which starts the maps
 * intent.
 */
package com.almetra.brand;

import android.content.DialogInterface;

final class DirectionsDialogListener implements
		DialogInterface.OnClickListener {
	final BrandBranchDetailActivity activity;
	final com.google.android.gms.maps.model.e_2 marker;
	DirectionsDialogListener(BrandBranchDetailActivity activity,
			com.google.android.gms.maps.model.e_2 marker) {
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openDirections(marker.a());
	}
}
