/*
 * Runs 500 ms after a calendar layout tap and turns the fragment's layout and list back on,
 * reaching them through the listener's fragment.
 */
package com.android.tu.listview;

class ReenableCalendarRunnable implements Runnable{

	final CalendarClickListener clickListener;
	ReenableCalendarRunnable(CalendarClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
        clickListener.fragment.fragmentLayout.setEnabled(true);
        clickListener.fragment.listView.setEnabled(true);
	}
	
	
	
}
