/*
 * Enables MyOrganizerActivity's contentLayout again. MyOrganizerButtonClickListener posts this 500
 * ms after it disables that layout.
 */
package com.android.tu;

class MyOrganizerButtonEnabler implements Runnable
{
    final MyOrganizerButtonClickListener listener;

    MyOrganizerButtonEnabler(MyOrganizerButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
