/*
 * Main-thread half of DelayedIntentDispatch: passes the task's stored intent to the activity's
 * updateTopIntent.
 */
package com.almetra.qrscan;

class IntentDispatch implements Runnable {
    final DelayedIntentDispatch task;

    IntentDispatch(DelayedIntentDispatch item)
    {
        task = item;
    }

    public void run() 
    {
        task.activity.updateTopIntent(task.intent);
    }
}
