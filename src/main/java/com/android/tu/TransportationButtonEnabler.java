/*
 * Enables TransportationActivity's contentLayout again. TransportationButtonClickListener posts
 * this 500 ms after it disables that layout.
 */
package com.android.tu;

class TransportationButtonEnabler implements Runnable
{
    final TransportationButtonClickListener listener;

    TransportationButtonEnabler(TransportationButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
