/*
 * One step of the UpdateCheckService polling loop, run on its own thread. Only while the service
 * is bound does it sleep and then either call requestUpdateConfig or schedule the next step; when
 * unbound it returns and the loop stops.
 */
package com.almetra.updatecheck;

import android.util.Log;

import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;

class UpdateCheckTask implements Runnable {
    final UpdateCheckService service;

    UpdateCheckTask(UpdateCheckService s) {
        service = s;
    }

    @Override
    public void run() {
        if (service.serviceBound) {
            if (service.debugEnabled) {
                Log.d("CheckUpdateIntentService",
                        "CheckUpdateConfig + service bound");
            }
            try {
                if (UserPrefs.forceUpdate) {
                    Thread.sleep(service.longCheckInterval);
                } else {
                    Thread.sleep(service.shortCheckInterval);
                }
            } catch (InterruptedException e) {
            }
            if (UserPrefs.showTutorial) {
                // A request goes out only when showTutorial is set and deviceModel is non-empty;
                // otherwise the step just reschedules.
                if ((AldanoApp.deviceModel.length()>0)) {
                    service.requestUpdateConfig();
                } else {
                    service.scheduleCheck();
                }
            } else {
                service.scheduleCheck();
            }
        }
    }
}
