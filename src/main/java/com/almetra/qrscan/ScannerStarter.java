/*
 * Opens ExternalScanActivity inside the current tab with request code 1. It passes on the
 * activity's scan_bar_code_type flag (default false), so the scanner picks barcode or QR mode.
 */
package com.almetra.qrscan;

import android.content.Intent;

class ScannerStarter implements Runnable {
    final QrScanActivity activity;

    ScannerStarter(QrScanActivity shell)
    {
        activity = shell;
    }
    
    public void run() 
    {
        Intent myLocIntent = new Intent(activity, ExternalScanActivity.class);
        myLocIntent.putExtra("scan_bar_code_type", activity.getIntent().getBooleanExtra("scan_bar_code_type", false));
        activity.startActivityForResultInTab(1,  ExternalScanActivity.class, myLocIntent);
    }
}
