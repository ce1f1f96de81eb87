/*
 * Forwards a click on the widget's on image to SwitchWidget.toggle, so tapping either image flips
 * the state.
 */
package com.almetra.widget;

import android.view.View;

class SwitchOnClickListener implements View.OnClickListener {
	final SwitchWidget widget;

	SwitchOnClickListener(SwitchWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
			widget.toggle();	
	}
}
