/*
 * Styles myOrganizerButton from a string result. Only an exact, case-sensitive "true" gives
 * input_box_shape with huge_bronze text. Any other value, such as "True" or "false", gives
 * input_box_shape_red with tu_red_secondary_color text, the same two looks as
 * TuPrivilegeContentBooleanBackgroundTask.
 */
package com.android.tu;

import com.aldano.startup.R;

class TuPrivilegeContentStringBackgroundTask implements Runnable
{
    final TuPrivilegeContentActivity activity;
    final String value;

    TuPrivilegeContentStringBackgroundTask(TuPrivilegeContentActivity tupc, String result)
    {
        super();
        activity = tupc;
        value = result;
    }

    public void run()
    {
        if(value.equals("true"))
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
