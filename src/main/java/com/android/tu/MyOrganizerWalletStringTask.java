/*
 * Sets MyOrganizerActivity.loading from a string; only an exact "true" gives true, so "TRUE" gives
 * false. It then marks selectedItem with that flag and calls reload2 on the list fragment.
 */
package com.android.tu;

class MyOrganizerWalletStringTask implements Runnable
{
    final MyOrganizerActivity activity;
    final String value;

    MyOrganizerWalletStringTask(MyOrganizerActivity activity, String value)
    {
        super();
        this.activity = activity;
        this.value = value;
    }

    public void run()
    {
        if(this.value.equals("true"))
        {
            this.activity.loading = true;
        }
        else
        {
            this.activity.loading = false;
        }

        this.activity.selectedItem.setSelected(this.activity.loading);
        this.activity.listFragment.reload2();
    }
}
