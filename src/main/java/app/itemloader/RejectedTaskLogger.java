/*
 * Handles tasks a ThreadPoolExecutor refuses by logging the task's toString(); the task is neither
 * run nor retried here.
 */
package app.itemloader;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectedTaskLogger implements RejectedExecutionHandler {
    final DataManager queue;

    public RejectedTaskLogger(DataManager queue) {
        this.queue = queue;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.d("analyticThreadPoolExecutor", r.toString() + " : I've been rejected ! ");
    }
}
