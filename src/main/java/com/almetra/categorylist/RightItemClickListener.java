/*
 * Click handler for a grid row's right cell; it passes its row with column 2 to selectPosition, so
 * row 2 maps to item 4.
 */
package com.almetra.categorylist;

import android.view.View;

class  RightItemClickListener implements  View.OnClickListener {
	final  int position ;
	final GridViewAdapter adapter;
	RightItemClickListener(GridViewAdapter adapterValue , int positionValue ){
		this.adapter = adapterValue;
		this.position = positionValue;	
		
	}

	@Override
	public void onClick(View v) {
		
		adapter.selectPosition(position,2);	
		
	}


}
