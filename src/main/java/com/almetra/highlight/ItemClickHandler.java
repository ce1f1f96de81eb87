/*
 * Passes a tapped list row's position to the fragment's onItemClicked2; the fragment installs this
 * handler only for non-default page styles.
 */
package com.almetra.highlight;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {

    final HighlightFragment fragment;

    ItemClickHandler(HighlightFragment frm) {
        fragment = frm;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.onItemClicked2(position);
    }

}
