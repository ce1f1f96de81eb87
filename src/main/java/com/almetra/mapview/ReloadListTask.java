/*
 * Posted after a new item order; calls onScrollIdle to request visible items.
 */
package com.almetra.mapview;

class ReloadListTask implements Runnable {
	final LoadItemOrderTask task;

	ReloadListTask(LoadItemOrderTask task) {
		this.task = task;
	}

	public void run() {
		this.task.activity.onScrollIdle();
	}
}
