/*
 * Enables AlumniActivity's contentLayout again. AlumniButtonClickListener posts this 500 ms after
 * it disables that layout.
 */
package com.android.tu;

class AlumniButtonEnabler implements Runnable
{
    final AlumniButtonClickListener listener;

    AlumniButtonEnabler(AlumniButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
