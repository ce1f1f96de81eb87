/*
 * Runnable that parses the status JSON into the activity's collectList. It then places a
 * StampCardFragment, built from that list, the intent and themeIntent, in the stampcard_action
 * frame.
 */
package com.almetra.detail;

import android.support.v4.app.af;
import android.util.Log;

import org.json.JSONObject;

import app.resources.ViewIds;
import com.almetra.card.StampCardFragment;

/**
 * Shows a stamp card's collect list from its status in the stampcard_action frame.
 */
class ShowWalletStatusRunnable implements Runnable {
	final DetailActivity fragment;
	final JSONObject results;

	ShowWalletStatusRunnable(DetailActivity fragment, JSONObject results) {
		this.fragment = fragment;
		this.results = results;
	}

	@Override
	public void run() {
		// Runs outside the try, so only failures in the fragment steps below are caught and
		// logged.
		fragment.parseCollectList(results);
		try {
			af fragmentTransaction = fragment.g().a();
			fragmentTransaction.a(ViewIds.stampcard_action, new StampCardFragment(
					fragment.getIntent(), fragment.collectList, fragment.themeIntent));
			fragmentTransaction.a();
		} catch (Exception ex) {
			Log.d("StampCardDetailFragment", String.valueOf(ex.getMessage()));
		}
	}
}
