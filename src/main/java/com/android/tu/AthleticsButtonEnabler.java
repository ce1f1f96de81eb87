/*
 * Enables AthlelticsActivity's contentLayout again. AthleticsButtonClickListener posts this 500 ms
 * after it disables the layout.
 */
package com.android.tu;

class AthleticsButtonEnabler implements Runnable
{
    final AthleticsButtonClickListener listener;

    AthleticsButtonEnabler(AthleticsButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
