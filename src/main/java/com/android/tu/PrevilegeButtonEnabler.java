/*
 * Enables PrevilegeActivity's contentLayout again. PrevilegeButtonClickListener posts this 500 ms
 * after it disables the layout.
 */
package com.android.tu;

class PrevilegeButtonEnabler implements Runnable
{
    final PrevilegeButtonClickListener listener;

    PrevilegeButtonEnabler(PrevilegeButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
