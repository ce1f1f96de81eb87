/*
 * Blocks its thread for 800 ms and then sets the adapter's impressionEnabled flag; an interrupt
 * only shortens the wait.
 */
package com.almetra.adapter;

class DelayedEnableRunnable implements Runnable {

	final ThemedBaseAdapter adapter;
	
	DelayedEnableRunnable(ThemedBaseAdapter a) {
		adapter = a;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(800);	// 0.8s
		} catch(InterruptedException e){			
		}
		
		adapter.impressionEnabled = true;
	}
}
