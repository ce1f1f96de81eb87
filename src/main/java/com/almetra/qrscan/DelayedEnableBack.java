/*
 * Background task that waits about 200 ms, then allows back presses on the scan activity and calls
 * its handleBackNoManage.
 */
package com.almetra.qrscan;

class DelayedEnableBack implements Runnable {
    final QrScanActivity activity;

    DelayedEnableBack(QrScanActivity shell)
    {
        activity = shell;
    }
    
    public void run() 
    {
        try 
        {
            Thread.sleep(200);
        }
        catch (InterruptedException e) {}
 
        activity.backEnabled = true;
        activity.handleBackNoManage();
    }
}
