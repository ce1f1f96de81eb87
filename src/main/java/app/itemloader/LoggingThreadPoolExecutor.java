/*
 * Thread pool that logs every task's toString() just before and just after the task runs on a
 * worker thread; for AnalyticSender that is its "id*--*type" label. Rejected tasks go to the
 * handler passed in, such as RejectedTaskLogger.
 */
package app.itemloader;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class LoggingThreadPoolExecutor extends ThreadPoolExecutor {
    final DataManager queue;

    public LoggingThreadPoolExecutor(DataManager dataManager, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.queue = dataManager;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        Log.d("analyticThreadPoolExecutor", "afterExecute : " + r.toString());
        // The super calls keep ThreadPoolExecutor's own hooks in effect.
        super.afterExecute(r, t);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        Log.d("analyticThreadPoolExecutor", "beforeExecute : " + r.toString());
        super.beforeExecute(t, r);
    }

}
