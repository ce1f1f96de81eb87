package com.almetra.updatecheck;

import android.os.Binder;

/**
 * Returned from onBind; holds the service it was built with.
 */
public class ServiceBinder extends Binder {
    final UpdateCheckService service;
    public ServiceBinder(UpdateCheckService s) {
        service = s;
    }

    public UpdateCheckService getService() {
        // lets bound clients reach the running service
        return service;
    }
}
