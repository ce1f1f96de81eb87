/*
 * Styles ContentAreaActivity's organizer button from a status string. Exactly "true" gives the
 * input_box_shape background with huge_bronze text; any other value gives input_box_shape_red with
 * tu_red_secondary_color text.
 */
package com.android.tu;

import com.aldano.startup.R;

class StatusStyleRunnable implements Runnable {
	final ContentAreaActivity activity;
	final String status;
	
	StatusStyleRunnable(ContentAreaActivity a, String s)
	{
		activity = a;
		status = s;
	}

	@Override
	public void run() {
		// The check is case-sensitive, so "True" takes the red branch, and a null status throws
		// NullPointerException.
		if (status.equals("true")) {
			activity.myOrganizerButton
					.setBackgroundResource(R.drawable.input_box_shape);
			activity.myOrganizerButton
					.setTextColor(activity
							.getResources().getColor(R.color.huge_bronze));
		} else {
			activity.myOrganizerButton
					.setBackgroundResource(R.drawable.input_box_shape_red);
			activity.myOrganizerButton
					.setTextColor(activity
							.getResources().getColor(R.color.tu_red_secondary_color));
		}

	}

}
