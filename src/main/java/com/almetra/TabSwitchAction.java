/*
 * Runs a tab switch on the owner's activity using the owner's tab index.
 */
package com.almetra;

class TabSwitchAction implements Runnable {
	final TabSwitchRunnable owner;

	TabSwitchAction(TabSwitchRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.switchTab(owner.tabIndex);
	}
}
