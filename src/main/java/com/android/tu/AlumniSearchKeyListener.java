/*
 * Runs a search in AlumniActivity when Enter is pressed. A new Intent stored in shareIntent
 * carries "issearch" and the trimmed query. A CalendarListFragment is built from it with the
 * "tu_alumni" string and handed to the fragmentManager chain for R.id.frame_listview_fragment.
 * Because loading is set after each search, once it is set every later search calls g().c() first.
 */
package com.android.tu;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.android.tu.listview.CalendarListFragment;
import com.aldano.startup.R;

class AlumniSearchKeyListener implements View.OnKeyListener
{

	final AlumniActivity activity;
	
    AlumniSearchKeyListener(AlumniActivity activity)
    {
        super();
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean stopListener = false;
        
        // Action 0 is KeyEvent.ACTION_DOWN, so the Enter key's release does not start a second
        // search.
        if((event.getAction() == 0) && (keyCode == 66 /*KEYCODE_ENTER*/))
        {
            if(activity.loading)
            {
            	activity.g().c();
            }
            
            final String searchTerm = activity.searchField.getText().toString().trim();
            
            activity.shareIntent = new Intent();
            activity.shareIntent.putExtra("issearch", true);
            activity.shareIntent.putExtra("search", searchTerm);
            activity.listFragment = new CalendarListFragment(activity, activity.newsSource, 
            		activity.getActivityContext(), activity.shareIntent, "tu_alumni");
            
            activity.fragmentManager.a().b(R.id.frame_listview_fragment, activity.listFragment)
				.a((String) null).a();

            activity.loading = true;
            activity.hideKeyboard();
            
            // Returning true consumes the Enter press; all other events return false and reach
            // default key handling.
            stopListener = true;
        }
        return stopListener;
    }
}
