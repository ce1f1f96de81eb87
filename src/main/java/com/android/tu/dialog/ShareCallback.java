/*
 * Single callback signalling that a share action has finished.
 */
package com.android.tu.dialog;

public interface ShareCallback {
	
	void onShareFinished();
	
}
