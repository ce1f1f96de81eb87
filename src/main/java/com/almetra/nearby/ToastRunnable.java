/*
 * Shows a fixed message as a short toast in the map activity's context; onSuccess posts it to the
 * main thread for server errors.
 */
package com.almetra.nearby;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	
	final NearbyMapActivity owner;
	final String message;
	ToastRunnable(NearbyMapActivity knownOwner, String toastMessage) {
		owner = knownOwner;
		message = toastMessage;
	}

	@Override
	public void run()
	{
		Toast.makeText(owner.getActivityContext(), message, Toast.LENGTH_SHORT).show();
	}
}
