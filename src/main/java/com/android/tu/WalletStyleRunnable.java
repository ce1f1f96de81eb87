/*
 * Gives the organizer button the same two styles as StatusStyleRunnable, but picks between them
 * from the JSON "msg" field. The value "wallet" gives the bronze style, and any other value gives
 * the red one.
 */
package com.android.tu;

import com.aldano.startup.R;

import org.json.JSONException;
import org.json.JSONObject;

import Utilities.JsonUtils;

class WalletStyleRunnable implements Runnable {
	final ContentAreaActivity activity;
	final JSONObject json;
	
	WalletStyleRunnable(ContentAreaActivity a, JSONObject j)
	{
		activity = a;
		json = j;
	}

	@Override
	public void run() {
		// Any exception thrown while reading msg or styling the button is printed and styling
		// stops there, so the button can be left unstyled or half styled.
		try {
			if (JsonUtils.optString("msg", json)
					.equals("wallet")){
				activity.myOrganizerButton
						.setBackgroundResource(R.drawable.input_box_shape);
				activity.myOrganizerButton
						.setTextColor(activity
								.getResources()
								.getColor(R.color.huge_bronze));
			}
			else{
				activity.myOrganizerButton
				.setBackgroundResource(R.drawable.input_box_shape_red);
				activity.myOrganizerButton
						.setTextColor(activity
								.getResources()
								.getColor(R.color.tu_red_secondary_color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
