/*
 * Forwards a click on the widget's off image to SwitchWidget.toggle, which flips the switch state.
 */
package com.almetra.widget;

import android.view.View;

class SwitchOffClickListener implements View.OnClickListener {
	final SwitchWidget widget;

	SwitchOffClickListener(SwitchWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		widget.toggle();					
	}
}
