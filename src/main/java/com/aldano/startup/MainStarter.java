/*
 * Runs 2000 ms after the logo fade ends and opens the main screen only when onCreate found stored
 * app info; otherwise it does nothing.
 */
package com.aldano.startup;

class MainStarter implements Runnable {
    final FadeEndListener listener;

    MainStarter(FadeEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.appInfoList != null) {
            listener.activity.startMainActivity();
        }
    }
}
