/*
 * Enables PrevilegePromotionActivity's contentLayout again. PrevilegePromotionButtonClickListener
 * posts this 500 ms after it disables that layout.
 */
package com.android.tu;

class PrevilegePromotionButtonEnabler implements Runnable
{
    final PrevilegePromotionButtonClickListener listener;

    PrevilegePromotionButtonEnabler(PrevilegePromotionButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
