/*
 * Passes a long-pressed row's position to the fragment's onItemLongClicked; installed only for
 * non-default page styles.
 */
package com.almetra.highlight;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    final HighlightFragment fragment;
    
    ItemLongClickHandler(HighlightFragment frm) {
        fragment = frm;
    }    
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
            int position, long id) {
        fragment.onItemLongClicked(position);
        // Returning false tells the list the long press was not consumed.
        return false;
    }

}
