/*
 * Runs a search in TuappstoreActivity when Enter is pressed. A new Intent carries "issearch" and
 * the trimmed query. A CalendarListFragment is built from dataSource with the "tu_tuappstore"
 * string and handed to the fragmentManager chain for R.id.frame_listview_fragment. busy is set
 * after each search, so once it is set later searches call g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.CalendarListFragment;
import com.aldano.startup.R;

class TuappstoreSearchKeyListener implements View.OnKeyListener
{
    final TuappstoreActivity activity;

    TuappstoreSearchKeyListener(TuappstoreActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = false;
        // 0 is KeyEvent.ACTION_DOWN and 66 is KEYCODE_ENTER. Only that press returns true and
        // consumes the event; other events return false.
        if((event.getAction() == 0) && (keyCode == 66))
        {
            if(this.activity.busy)
            {
                this.activity.g().c();
            }

            String searchQuery = this.activity.searchField.getText().toString().trim();
            this.activity.intent = new Intent();
            this.activity.intent.putExtra("issearch", true);
            this.activity.intent.putExtra("search", searchQuery);
            this.activity.listFragment = new CalendarListFragment(this.activity, this.activity.dataSource, this.activity.getActivityContext(), this.activity.intent, "tu_tuappstore");
            this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.listFragment).a((String) null).a();
            this.activity.busy = true;
            this.activity.hideKeyboard();
            stopListener = true;
        }

        return stopListener;
    }
}
