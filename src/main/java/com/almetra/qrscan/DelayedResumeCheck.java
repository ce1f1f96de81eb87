/*
 * Waits 200 ms off the main thread, then posts a TopActivityCheck so the top-of-stack test runs on
 * the main thread.
 */
package com.almetra.qrscan;

class DelayedResumeCheck implements Runnable {
    final QrScanActivity activity;

    DelayedResumeCheck(QrScanActivity shell)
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
        
        activity.runOnMainThread(new TopActivityCheck(this));
    }
}
