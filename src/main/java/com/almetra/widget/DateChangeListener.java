/*
 * Callback that a date widget uses to report a newly chosen date.
 */
package com.almetra.widget;

import java.util.Date;

public interface DateChangeListener {
  public void onDateChanged(int position, Date selectedDate, int tag);
}
