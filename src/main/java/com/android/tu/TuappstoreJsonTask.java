/*
 * Sets TuappstoreActivity.checked from a JSON reply: true only when its "msg" string is exactly
 * "wallet", false otherwise. It only stores the flag. TuappstoreRefreshTask later applies it to
 * selectedItem, so this task must run before that one for the result to show.
 */
package com.android.tu;

import org.json.JSONException;
import org.json.JSONObject;

class TuappstoreJsonTask implements Runnable
{
    final TuappstoreActivity activity;
    final JSONObject json;

    TuappstoreJsonTask(TuappstoreActivity activity, JSONObject json)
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

            if(Utilities.JsonUtils.optString("msg", this.json).equals("wallet"))
            {
                this.activity.checked = true;
            }
            else
            {
                this.activity.checked = false;
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
