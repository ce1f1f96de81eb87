package com.almetra.updatecheck;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the version check service bound: it polls only while bound, and its client needs nothing
 * more from it.
 */
public class UpdateCheckConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
