/*
 * Sets AlumniActivity.showStatus from a string result. Only an exact, case-sensitive "true" gives
 * true, so "True" or "1" give false. AlumniRefreshTask applies the flag later.
 */
package com.android.tu;

class AlumniStringTask implements Runnable
{
    final AlumniActivity activity;
    final String value;

    AlumniStringTask(AlumniActivity activity, String value)
    {
        super();
        this.activity = activity;
        this.value = value;
    }

    public void run()
    {
        if(this.value.equals("true"))
        {
            this.activity.showStatus = true;
        }
        else
        {
            this.activity.showStatus = false;
        }
    }
}
