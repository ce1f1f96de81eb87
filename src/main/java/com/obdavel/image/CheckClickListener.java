/*
 * Toggles one grid item's checked state when its check icon is clicked, keeping the adapter's
 * selectedCount within maxSelection. The position and view holder are fixed at construction, so a
 * new listener is needed whenever a recycled cell is bound to another position.
 */
package com.obdavel.image;

import android.view.View;
import android.widget.Toast;

class CheckClickListener implements android.view.View.OnClickListener
{
  final ImageGridAdapter adapter;
  final int position;
  final ImageViewHolder holder;

  CheckClickListener (ImageGridAdapter adapter, int pos, ImageViewHolder holder)
  {
    this.adapter = adapter;
    this.position = pos;
    this.holder = holder;
  }

  @Override public void onClick (View v)
  {
    android.util.Log.w ("check", "setChecked : total = " + adapter.selectedCount
        + " old state : " + adapter.items.get (position).isChecked());
    // A maxSelection of -1 means no limit; the item is toggled and selectedCount is left
    // unchanged.
    if (adapter.maxSelection == -1)
    {
      adapter.items.get (position)
          .setChecked (!adapter.items.get (position)
              .isChecked());
      adapter.updateCheckState (holder, position);
    }
    else
    {
      // At the limit only unchecking is allowed: with maxSelection 2 and selectedCount 2, clicking
      // an unchecked item just shows a toast.
      if (adapter.selectedCount >= adapter.maxSelection
          && !adapter.items.get (position)
              .isChecked())
      {
        android.widget.Toast.makeText (adapter.context, "no selection avialble.", Toast.LENGTH_SHORT)
            .show();
      }
      else
      {
        if (adapter.items.get (position).isChecked())
        {
            adapter.selectedCount--;
        }
        else
        {
          adapter.selectedCount++;
        }

        adapter.items.get (position)
            .setChecked (!adapter.items.get (position)
                .isChecked());
        adapter.updateCheckState (holder, position);

      }
    }
    
    // The selection listener is notified even when the click was refused.
    if (adapter.listener != null)
    {
      adapter.listener.onSelectionChanged();
    }
  }
}
