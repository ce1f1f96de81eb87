/*
 * Sets AlumniActivity.showStatus from a JSON reply. It is true only when the reply's "msg" string
 * is exactly "wallet", and false for any other value. AlumniRefreshTask later reads the flag to
 * set selectedItem, so this task must run first for the result to show.
 */
package com.android.tu;

import org.json.JSONException;
import org.json.JSONObject;

class AlumniJsonTask implements Runnable
{
    final AlumniActivity activity;
    final JSONObject json;

    AlumniJsonTask(AlumniActivity activity, JSONObject json)
    {
        super();
        this.activity = activity;
        this.json = json;
    }

    public void run()
    {
        try
        {
            // lets the JSONException handler below compile
            if(false)
            {
                throw (JSONException) null;
            }

            // The match is case-sensitive, so "Wallet" sets the flag to false.
            if(Utilities.JsonUtils.optString("msg", this.json).equals("wallet"))
            {
                this.activity.showStatus = true;
            }
            else
            {
                this.activity.showStatus = false;
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
