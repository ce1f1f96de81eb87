/*
 * Click handler for one grid cell that turns the page-relative position back into an absolute
 * index and hands it to the pager adapter's itemSelectListener.
 */
package com.almetra.menu2;

import android.util.Log;
import android.view.View;

class MenuItemClickListener2 implements View.OnClickListener {

    final MenuGridAdapter adapter;
    final int             position;

    MenuItemClickListener2(final MenuGridAdapter a, final int p) {
       adapter   = a;
       position  = p; // position within the page
    }

    @Override
    public void onClick(View view) {
        
        Log.d("MenuActivity",( position + " == " + adapter.pagerAdapter.itemsPerPage + " * " + adapter.pageIndex ) );
        // Example: 6 per page, page 2, position 1 selects index 13.
        this.adapter.pagerAdapter.itemSelectListener
                .onItemSelected( (adapter.pagerAdapter.itemsPerPage * adapter.pageIndex) + position);
    }
}
