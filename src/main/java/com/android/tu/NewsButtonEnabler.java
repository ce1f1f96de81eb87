/*
 * Enables NewsActivity's contentLayout again. NewsButtonClickListener posts this 500 ms after it
 * disables that layout.
 */
package com.android.tu;

class NewsButtonEnabler implements Runnable
{
    final NewsButtonClickListener listener;

    NewsButtonEnabler(NewsButtonClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.contentLayout.setEnabled(true);
    }
}
