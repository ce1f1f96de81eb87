/*
 * Enables CalendarActivity's calendarContent again. CalendarClickListener posts this 500 ms after
 * a click on calendarContent disables it.
 */
package com.android.tu;

class CalendarButtonEnabler implements Runnable
{
    final CalendarClickListener listener;

    CalendarButtonEnabler(CalendarClickListener listener)
    {
        super();
        this.listener = listener;
    }

    public void run()
    {
        this.listener.activity.calendarContent.setEnabled(true);
    }
}
