/*
 * Enables TuappstoreActivity's contentLayout again. TuappstoreButtonClickListener posts this 500
 * ms after it disables that layout.
 */
package com.android.tu;

class TuappstoreButtonEnabler implements Runnable
{
    final TuappstoreButtonClickListener listener;

    TuappstoreButtonEnabler(TuappstoreButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
