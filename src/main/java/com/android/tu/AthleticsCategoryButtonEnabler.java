/*
 * Enables AtheleticsCategoryActivity's contentLayout again. AthleticsCategoryButtonClickListener
 * posts this 500 ms after it disables that layout.
 */
package com.android.tu;

class AthleticsCategoryButtonEnabler implements Runnable
{
    final AthleticsCategoryButtonClickListener listener;

    AthleticsCategoryButtonEnabler(AthleticsCategoryButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
