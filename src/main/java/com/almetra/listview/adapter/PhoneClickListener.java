package com.almetra.listview.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler with the store's telephone number shown in the row.
 */
class PhoneClickListener implements View.OnClickListener {
	final ImageRightAdapter adapter;
	final DetailViewHolder holder;

	PhoneClickListener(ImageRightAdapter adapter, DetailViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.subtitleText.getText()));
		view.getContext().startActivity(intent);
	}
}
