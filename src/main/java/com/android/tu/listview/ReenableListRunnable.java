/*
 * Runs 500 ms after a faculty layout tap and re-enables the fragment's layout and list, reaching
 * them through the listener's fragment.
 */
package com.android.tu.listview;

class ReenableListRunnable implements Runnable{

	final ListClickListener clickListener;
	ReenableListRunnable(ListClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
        clickListener.fragment.fragmentLayout.setEnabled(true);
        clickListener.fragment.listView.setEnabled(true);
	}
	
	
	
}
