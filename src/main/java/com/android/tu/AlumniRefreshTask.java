/*
 * Applies showStatus, as set by AlumniJsonTask or AlumniStringTask, to selectedItem's selected
 * state. It then reloads the list fragment and dismisses the progress indicator.
 */
package com.android.tu;

class AlumniRefreshTask implements Runnable
{
    final AlumniActivity activity;

    AlumniRefreshTask(AlumniActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        this.activity.selectedItem.setSelected(this.activity.showStatus);
        this.activity.listFragment.reload();
        this.activity.dismissProgress();
    }
}
