/*
 * Reports a click on a row's second cell to the adapter as cell 2 of the row index captured when
 * getView bound it.
 */
package com.almetra.highlight;

import android.view.View;

class SecondCellClickListener implements View.OnClickListener {

    final DefaultGridAdapter outer;
    final int position;
    
    SecondCellClickListener(DefaultGridAdapter adapter, int pos){
        outer = adapter;
        position = pos;
    }    
    
    @Override
    public void onClick(View v) {
        outer.handleCellClick(position, 2);

    }

}
