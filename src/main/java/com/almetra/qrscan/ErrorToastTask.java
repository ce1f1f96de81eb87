/*
 * Main-thread task that shows the retry dialog with the generic QR error message; if building or
 * showing the dialog throws, a short toast with the wrong-format string appears instead.
 */
package com.almetra.qrscan;

import android.widget.Toast;

class ErrorToastTask implements Runnable {
    final QrScanActivity activity;

    ErrorToastTask(QrScanActivity shell)
    {
        activity = shell;
    }

    public void run() 
    {
        try
        { 
            activity.showRetryDialog( "Qr Code Error" ); 
        }
        catch ( final Exception e ) { 
            Toast.makeText( 
                    activity.getActivityContext(), 
                    activity.getResources().getString( app.resources.StringIds.qr_code_check_format_wrong_error ), 
                    Toast.LENGTH_SHORT 
            ).show();
         }
    }

}
