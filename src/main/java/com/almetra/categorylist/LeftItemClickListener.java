/*
 * Click handler for a grid row's left cell; it passes its row with column 1 to selectPosition, so
 * row 2 maps to item 3.
 */
package com.almetra.categorylist;

import android.view.View;

class  LeftItemClickListener implements  View.OnClickListener {
	final  int position ;
	final GridViewAdapter adapter;
	LeftItemClickListener(GridViewAdapter adapterValue , int positionValue ){
		this.adapter = adapterValue;
		this.position = positionValue;	
		
	}

	@Override
	public void onClick(View v) {
		
		adapter.selectPosition(position,1);	
		
	}


}
