/*
 * Routes clicks on the highlight screen's four layouts. The news, activity and privilege layouts
 * open their screens through postStartNewActivity. The highlight layout itself resets the tabs and
 * is disabled for 500 ms.
 */
package com.android.tu;

import android.content.Intent;
import android.view.View;

class HighlightClickListener implements View.OnClickListener {

	final HighlightActivity activity;

	HighlightClickListener(HighlightActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		if(v.equals(activity.newLayout)) {
			activity.postStartNewActivity(NewsActivity.class, new Intent());

		} else if (v.equals(activity.activityLayout)) {
			Intent intent = new Intent();
			// Only the calendar screen is started with an extra, FromHighLight set to true; the
			// other two get an empty Intent.
			intent.putExtra("FromHighLight", true);
			activity.postStartNewActivity(CalendarActivity.class, intent);

		} else if (v.equals(activity.privilegeLayout)) {
			activity.postStartNewActivity(PrevilegeActivity.class, new Intent());

		} else if (v.equals(activity.highlightLayout)) {
			this.activity.resetTabs();
			this.activity.highlightLayout.setEnabled(false);
			this.activity.highlightLayout.postDelayed(new HighlightButtonEnableTask(this), 500);
		}

	}

}
