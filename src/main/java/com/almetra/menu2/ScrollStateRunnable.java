package com.almetra.menu2;

/**
 * Carries one scroll state to the grid's thread; a state of 0 means the scroller is idle.
 */
class ScrollStateRunnable implements Runnable {

	final VerticalMenuScrollListener listener;
	final int scrollState;
	
	ScrollStateRunnable(VerticalMenuScrollListener listener, int scrollState) {
		
		// save list view
		this.listener = listener;
		this.scrollState = scrollState;
	}
	
    @Override
    public void run() {

    	// check if the scroller stopped
    	if (this.scrollState == 0) {
    	}
	}
}
