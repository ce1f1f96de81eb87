/*
 * After a 200 ms pause on its own thread, this hands the stored intent to the main thread, where
 * IntentDispatch passes it to updateTopIntent.
 */
package com.almetra.qrscan;

import android.content.Intent;

class DelayedIntentDispatch implements Runnable {
    final QrScanActivity activity;
    final Intent intent;

    DelayedIntentDispatch(QrScanActivity shell, Intent msg)
    {
        activity = shell;
        intent   = msg;
    }

    public void run() 
    {
      try 
      {
          Thread.sleep(200);
      }
      catch (InterruptedException e) {}
      
      activity.runOnMainThread(new IntentDispatch(this));
    }
}
