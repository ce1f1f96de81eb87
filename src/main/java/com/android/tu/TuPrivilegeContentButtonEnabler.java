/*
 * Enables TuPrivilegeContentActivity's privilegeLayout again. TuPrivilegeContentClickListener
 * posts this 500 ms after a click on privilegeLayout disables it.
 */
package com.android.tu;

class TuPrivilegeContentButtonEnabler implements Runnable
{
    final TuPrivilegeContentClickListener listener;

    TuPrivilegeContentButtonEnabler(TuPrivilegeContentClickListener tupcc)
    {
        super();
        listener = tupcc;
    }

    public void run()
    {
        listener.activity.privilegeLayout.setEnabled(true);
    }
}
