/*
 * Runs on the main thread after a cancelled scan, and calls handleBackNoManage only when the
 * current stack activity is the scan tab or the scanner activity.
 */
package com.almetra.qrscan;

import com.obdavel.stack_tab.TabActivityGroup;

class TopActivityCheck implements Runnable {
    final DelayedResumeCheck task;

    TopActivityCheck(DelayedResumeCheck item)
    {
        task = item;
    }
    
    public void run() 
    {
        if ((TabActivityGroup.getCurrentStackActivity() instanceof QrScanActivity)||
            (TabActivityGroup.getCurrentStackActivity() instanceof ExternalScanActivity))
             task.activity.handleBackNoManage();
    }
}
