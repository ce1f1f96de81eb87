/*
 * Click handler for one pager image that passes its fixed page position to
 * host.listener.onIndexChanged.
 */
package com.almetra.card;

import android.view.View;

class PagerImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	final int position;
	PagerImageClickListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view) {
		adapter.host.listener.onIndexChanged(position);
	}
}
