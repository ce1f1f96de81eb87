/*
 * Reads the "msg" string from a JSON reply and sets MyOrganizerActivity.loading. The flag is true
 * only when the string is exactly "wallet", so "Wallet" gives false. Unlike AlumniJsonTask, this
 * task applies the flag at once: selectedItem's selected state follows it, and the list fragment
 * is reloaded through reload2. MyOrganizerWalletStringTask takes the same steps from a string
 * result.
 */
package com.android.tu;

import org.json.JSONException;
import org.json.JSONObject;

class MyOrganizerWalletJsonTask implements Runnable
{
    final MyOrganizerActivity activity;
    final JSONObject json;

    MyOrganizerWalletJsonTask(MyOrganizerActivity activity, JSONObject json)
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
            if (false)
            {
                throw (JSONException) null;
            }

            if (Utilities.JsonUtils.optString("msg", this.json).equals("wallet"))
            {
                this.activity.loading = true;
            }
            else
            {
                this.activity.loading = false;
            }

            this.activity.selectedItem.setSelected(this.activity.loading);
            this.activity.listFragment.reload2();
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            return;
        }
    }
}
