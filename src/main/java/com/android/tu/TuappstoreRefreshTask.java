/*
 * Applies checked, as set by TuappstoreJsonTask or TuappstoreStringTask, to selectedItem's
 * selected state. It then reloads the list fragment and dismisses the progress indicator.
 */
package com.android.tu;

class TuappstoreRefreshTask implements Runnable
{
    final TuappstoreActivity activity;

    TuappstoreRefreshTask(TuappstoreActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        this.activity.selectedItem.setSelected(this.activity.checked);
        this.activity.listFragment.reload();
        this.activity.dismissProgress();
    }
}
