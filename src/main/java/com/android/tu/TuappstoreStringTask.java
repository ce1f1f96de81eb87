/*
 * Sets TuappstoreActivity.checked from a string result. Only an exact, case-sensitive "true" gives
 * true, so "True" or "1" give false. TuappstoreRefreshTask applies the flag later.
 */
package com.android.tu;

class TuappstoreStringTask implements Runnable
{
    final TuappstoreActivity activity;
    final String value;

    TuappstoreStringTask(TuappstoreActivity activity, String value)
    {
        super();
        this.activity = activity;
        this.value = value;
    }

    public void run()
    {
        if(this.value.equals("true"))
        {
            this.activity.checked = true;
        }
        else
        {
            this.activity.checked = false;
        }
    }
}
