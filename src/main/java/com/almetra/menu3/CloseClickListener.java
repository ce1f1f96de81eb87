/*
 * Click handler that closes the owning MenuActivity; MenuActivity attaches it to its background
 * button.
 */
package com.almetra.menu3;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final MenuActivity owner;

	CloseClickListener(MenuActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.closeMenu();
	}
}
