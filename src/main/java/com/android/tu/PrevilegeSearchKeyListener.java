/*
 * Runs a search in PrevilegeActivity when Enter is pressed. The new Intent holds "issearch", the
 * trimmed query, and "iscategories" set to true instead of a category value. A FacultyListFragment
 * with the "tu_privilege" string is then passed to the fragmentManager chain. pendingRefresh is
 * set after each search, so once it is set the next search calls g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class PrevilegeSearchKeyListener implements View.OnKeyListener
{
    final PrevilegeActivity activity;

    PrevilegeSearchKeyListener(PrevilegeActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = true;
        // Only ACTION_DOWN (0) with KEYCODE_ENTER (66) is handled; other events return false and
        // go on to default handling.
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
            this.activity.intent.putExtra("iscategories", true);
            this.activity.listFragment = new FacultyListFragment(this.activity.dataSource, this.activity.getActivityContext(), this.activity.intent, "tu_privilege");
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
