/*
 * Toggles the zoomed image's selection on click, keeping the activity's selectedCount in step and
 * swapping the selection icon.
 */
package com.obdavel.image;

import android.view.View;
import android.widget.Toast;

class ZoomSelectClickListener implements android.view.View.OnClickListener
{
  final ZoomImageSelectActivity activity;

  ZoomSelectClickListener (ZoomImageSelectActivity act)
  {
    activity = act;
  }

  @Override public void onClick (View v)
  {
    // A maxSelection of -1 lifts the limit; otherwise, at maxSelection 3 and selectedCount 3, only
    // an already selected image can be toggled.
    if (activity.selectedCount >= activity.maxSelection
        && activity.maxSelection != -1 && !activity.selected)
    {
      android.widget.Toast.makeText (activity, "no selection available.",
          Toast.LENGTH_SHORT)
          .show();
    }
    else
    {
      if (activity.selected)
      {
        activity.selectedCount--;
      }
      else
      {
        activity.selectedCount++;
      }
      activity.selected = !activity.selected;

      String selectionIcon = (activity.selected) ? activity.selectedUri
          : activity.unselectedUri;
          activity.imageLoader.a(selectionIcon, activity.imageView,
          activity.displayOptions);
    }
    
    // The title is refreshed even when the selection was refused.
    activity.updateTitle();
  }
}
