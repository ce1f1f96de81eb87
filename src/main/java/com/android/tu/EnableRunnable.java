/*
 * Runnable that re-enables the content layout of its DormitoryClickListener's activity when run.
 */
package com.android.tu;

class EnableRunnable implements Runnable{
	
	final DormitoryClickListener owner;
	
	EnableRunnable(DormitoryClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.contentLayout.setEnabled(true);
	}
}
