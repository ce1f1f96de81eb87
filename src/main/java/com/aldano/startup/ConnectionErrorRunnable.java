/*
 * Builds and shows a dialog that cannot be cancelled and shows the connection problem message. Its
 * positive button asks again for the config through RetryClickListener, and its negative button
 * closes the activity through CancelClickListener.
 */
package com.aldano.startup;

import android.app.AlertDialog;

class ConnectionErrorRunnable implements Runnable {
    final IntroActivity activity;

    ConnectionErrorRunnable(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.internet_connection_problem))
                .setCancelable(false)
                .setPositiveButton("Yes", new RetryClickListener(this))
                .setNegativeButton("No", new CancelClickListener(this));

        builder.create();
        builder.show();
    }
}
