/*
 * Main-thread task that passes the successful scan's detail-page intent to updateTopIntent, then
 * logs that the scan finished.
 */
package com.almetra.qrscan;

import android.content.Intent;
import android.util.Log;

class ScanFinishTask implements Runnable {
    final QrScanActivity activity;
    final Intent         intent;

    ScanFinishTask(QrScanActivity shell, Intent msg)
    {
        activity = shell;
        intent   = msg;
    }

    public void run() 
    {
        activity.updateTopIntent(intent);
        Log.d("scan finish","scan finish");
    }
}
