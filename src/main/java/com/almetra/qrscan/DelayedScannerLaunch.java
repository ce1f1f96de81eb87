/*
 * Posts the scanner launch, then leaves back presses disabled for 500 more ms before setting
 * backEnabled, all from a background thread.
 */
package com.almetra.qrscan;

class DelayedScannerLaunch implements Runnable {
    final QrScanActivity activity;

    DelayedScannerLaunch(QrScanActivity shell)
    {
        activity = shell;
    }
    
    public void run() 
    {
        activity.launchScanner();
        
        try 
        {
            Thread.sleep(500);
        }
        catch (InterruptedException e) {}
        
        activity.backEnabled = true;
    }
}
