/*
 * Styles TuPrivilegeContentActivity's myOrganizerButton from a boolean. True gives input_box_shape
 * with huge_bronze text; false gives input_box_shape_red with tu_red_secondary_color text.
 * TuPrivilegeContentStringBackgroundTask applies the same two looks from a string result.
 */
package com.android.tu;

import com.aldano.startup.R;

class TuPrivilegeContentBooleanBackgroundTask implements Runnable
{
    final TuPrivilegeContentActivity activity;
    final boolean valid;

    TuPrivilegeContentBooleanBackgroundTask(TuPrivilegeContentActivity tupc, boolean flag)
    {
        super();
        activity = tupc;
        valid = flag;
    }

    public void run()
    {
        if(valid)
        {
            activity.myOrganizerButton.setBackgroundResource(R.drawable.input_box_shape);
            activity.myOrganizerButton.setTextColor(activity.getResources().getColor(R.color.huge_bronze));
        }
        else
        {
            activity.myOrganizerButton.setBackgroundResource(R.drawable.input_box_shape_red);
            activity.myOrganizerButton.setTextColor(activity.getResources().getColor(R.color.tu_red_secondary_color));
        }
    }
}
