/*
 * Click handler that zeroes the shared pending count and forwards an intent carrying the member
 * code as qr_scan_id to the owning RewardActivity.
 */
package com.almetra;

import android.content.Intent;
import android.view.View;

import com.almetra.storage.AldanoApp;

class QrScanClickListener implements View.OnClickListener {
	final RewardActivity owner;

	QrScanClickListener(RewardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("qr_scan_id", AldanoApp.memberCode);
		AldanoApp.pendingCount = 0;
		owner.forwardIntent(intent);
	}
}
