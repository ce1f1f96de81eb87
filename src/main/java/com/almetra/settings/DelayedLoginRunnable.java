/*
 * Runs on the background thread that LoginClickListener starts: sleeps 300 ms, then calls
 * loadCoverImage on the listener's SettingsActivity.
 */
package com.almetra.settings;

class DelayedLoginRunnable implements Runnable {
    final LoginClickListener loginActivity;
    DelayedLoginRunnable(LoginClickListener ac)
    {
        loginActivity=ac;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
        loginActivity.activity.loadCoverImage();
    }
}
