/*
 * Runnable that onCreate posts after splashDelayMs; when it runs, it starts the logo fade through
 * requestConfigReload.
 */
package com.aldano.startup;

class LogoStarter implements Runnable {
    final IntroActivity activity;

    LogoStarter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestConfigReload();
    }
}
