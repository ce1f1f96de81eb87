/*
 * Runs a search in NewsActivity when Enter is pressed. A new Intent carries "issearch" and the
 * trimmed query. A FacultyListFragment is built from dataSource with the "tu_news" string and
 * passed to the fragmentManager chain for R.id.frame_listview_fragment. pendingRefresh is set
 * after each search, so once it is set the next search calls g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class NewsSearchKeyListener implements View.OnKeyListener
{
    final NewsActivity activity;

    NewsSearchKeyListener(NewsActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = true;
        // Only ACTION_DOWN (0) with KEYCODE_ENTER (66) is handled and returns true; every other
        // event returns false.
        if((event.getAction() == 0) && (keyCode == 66))
        {
            if(this.activity.pendingRefresh)
            {
                this.activity.g().c();
            }

            String searchQuery = this.activity.searchField.getText().toString().trim();
            this.activity.intent = new Intent();
            this.activity.intent.putExtra("issearch", true);
            this.activity.intent.putExtra("search", searchQuery);
            this.activity.listFragment = new FacultyListFragment(this.activity.dataSource, this.activity.getActivityContext(), this.activity.intent, "tu_news");
            this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.listFragment).a((String) null).a();
            this.activity.pendingRefresh = true;
            this.activity.hideKeyboard();
        }
        else
        {
            stopListener = false;
        }

        return stopListener;
    }
}
