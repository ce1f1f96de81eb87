/*
 * Posted by DirectoryClickListener to re-enable the content layout that the click disabled.
 */
package com.android.tu;

class DirectoryEnableRunnable implements Runnable {
	final DirectoryClickListener owner;
	
	DirectoryEnableRunnable(DirectoryClickListener o)
	{
		owner = o;
	}

	@Override
	public void run() {
		owner.activity.contentLayout.setEnabled(true);
	}
	
}
