/*
 * Handles clicks in CalendarActivity by comparing the clicked view with three of its views. While
 * isMainTabActive is true, any click only calls resetTabs. Otherwise the academics and activities
 * buttons swap their active and inactive backgrounds and set showAcademics, which
 * CalendarSearchKeyListener reads to choose its category; they also pass the matching list
 * fragment to the fragmentManager chain. A click on calendarContent calls resetTabs and keeps
 * calendarContent disabled for 500 ms. Clicks on any other view do nothing.
 */
package com.android.tu;

import android.view.View;

import com.aldano.startup.R;

class CalendarClickListener implements View.OnClickListener
{
    final CalendarActivity activity;

    CalendarClickListener(CalendarActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(!this.activity.isMainTabActive())
        {
            if(v.equals(this.activity.academicsButton))
            {
                // g().c() is called only once hasLoaded is set, which CalendarSearchKeyListener
                // does after each search.
                if(this.activity.hasLoaded)
                {
                    this.activity.g().c();
                }

                this.activity.academicsButton.setBackgroundResource(R.drawable.calendar_academic_active_shape);
                this.activity.activitiesButton.setBackgroundResource(R.drawable.calendar_activities_inactive_shape);
                this.activity.showAcademics = true;
                this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.academicsList).a();
            }
            else if(v.equals(this.activity.activitiesButton))
            {
                if(this.activity.hasLoaded)
                {
                    this.activity.g().c();
                }

                this.activity.academicsButton.setBackgroundResource(R.drawable.calendar_academic_inactive_shape);
                this.activity.activitiesButton.setBackgroundResource(R.drawable.calendar_activities_active_shape);
                this.activity.showAcademics = false;
                this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.activitiesList).a();
            }
            else if(v.equals(this.activity.calendarContent))
            {
                this.activity.resetTabs();
                this.activity.calendarContent.setEnabled(false);
                this.activity.calendarContent.postDelayed(new CalendarButtonEnabler(this), 500);
            }
        }
        else
        {
            this.activity.resetTabs();
        }
    }
}
