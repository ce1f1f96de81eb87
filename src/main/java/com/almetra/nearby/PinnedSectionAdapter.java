package com.almetra.nearby;

import android.widget.ListAdapter;

/** ListView adapter with pinned section views */
public interface PinnedSectionAdapter extends ListAdapter {

  /**
   * @return {@code true} for pinned sections in ListView
   */
  public abstract boolean isItemPinned(int position);

}
