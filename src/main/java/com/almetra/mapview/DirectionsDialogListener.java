/*
 * Positive-button handler for the directions dialog: it keeps the item chosen when the dialog was
 * built and hands it to MapViewActivity.openDirections on click.
 */
package com.almetra.mapview;

import android.content.DialogInterface;

import com.almetra.listview.ListviewObject;

class DirectionsDialogListener implements DialogInterface.OnClickListener {
	final MapViewActivity activity;
	final ListviewObject item;

	DirectionsDialogListener(MapViewActivity activity, ListviewObject item) {
		this.activity = activity;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int id) {
        this.activity.openDirections(this.item);
	}
}
