/*
 * Handles the error dialog's positive button by creating a new ConfigThread for the splash
 * activity, so the config is requested again with the same listener callbacks.
 */
package com.aldano.startup;

import android.content.DialogInterface;

import app.config.ConfigThread;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ConnectionErrorRunnable owner;

    RetryClickListener(ConnectionErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ConfigThread( owner.activity );
    }
}
