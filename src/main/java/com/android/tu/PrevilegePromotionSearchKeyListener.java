/*
 * Runs a search in PrevilegePromotionActivity when Enter is pressed. The new Intent holds
 * "issearch", the trimmed query, and the activity's itemId under "categories". A
 * FacultyListFragment is built from it with the "tu_privilege_promotion" string and passed to the
 * fragmentManager chain. active is set after each search, so once it is set any later search calls
 * g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.FacultyListFragment;
import com.aldano.startup.R;

class PrevilegePromotionSearchKeyListener implements View.OnKeyListener
{
    final PrevilegePromotionActivity activity;

    PrevilegePromotionSearchKeyListener(PrevilegePromotionActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = true;
        // 0 is KeyEvent.ACTION_DOWN and 66 is KEYCODE_ENTER; every other event returns false and
        // reaches default handling.
        if((event.getAction() == 0) && (keyCode == 66))
        {
            if(this.activity.active)
            {
                this.activity.g().c();
            }

            String searchTerm = this.activity.searchField.getText().toString().trim();
            this.activity.intent = new Intent();
            this.activity.intent.putExtra("issearch", true);
            this.activity.intent.putExtra("search", searchTerm);
            this.activity.intent.putExtra("categories", this.activity.itemId);
            this.activity.listFragment = new FacultyListFragment(this.activity.dataSource, this.activity.getActivityContext(), this.activity.intent, "tu_privilege_promotion");
            this.activity.fragmentManager.a().b(R.id.frame_listview_fragment, this.activity.listFragment).a((String) null).a();
            this.activity.active = true;
            this.activity.hideKeyboard();
        }
        else
        {
            stopListener = false;
        }

        return stopListener;
    }
}
