/*
 * Runs a search in CalendarActivity when Enter is pressed. It puts the trimmed query and a
 * category value into a new Intent, builds a FacultyListFragment from it with the "tu_calendar"
 * string, and passes that to the fragmentManager chain. The category depends on showAcademics,
 * which CalendarClickListener sets when the academics or activities button is clicked. Afterwards
 * detailReady is cleared and hasLoaded is set, so later searches call g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class CalendarSearchKeyListener implements View.OnKeyListener
{
    final CalendarActivity activity;

    CalendarSearchKeyListener(CalendarActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = true;
        // 0 and 66 are KeyEvent.ACTION_DOWN and KEYCODE_ENTER. Any other event sets the result to
        // false, so default key handling goes on.
        if((event.getAction() == 0) && (keyCode == 66))
        {
            if(this.activity.hasLoaded)
            {
                this.activity.g().c();
            }

            String searchQuery = this.activity.searchField.getText().toString().trim();
            this.activity.intent = new Intent();
            this.activity.intent.putExtra("issearch", true);
            this.activity.intent.putExtra("search", searchQuery);
            if(this.activity.showAcademics)
            {
                this.activity.intent.putExtra("categories", "142667342612122");
            }
            else
            {
                this.activity.intent.putExtra("categories", "142848165912233");
            }

            this.activity.listFragment = new FacultyListFragment(this.activity.newsSource, this.activity.getActivityContext(), this.activity.intent, "tu_calendar");
            this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.listFragment).a((String) null).a();
            this.activity.detailReady = false;
            this.activity.hasLoaded = true;
            this.activity.hideKeyboard();
        }
        else
        {
            stopListener = false;
        }

        return stopListener;
    }
}
