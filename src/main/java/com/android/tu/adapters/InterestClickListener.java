/*
 * Click handler for one interest row; it forwards its fixed position to the adapter's
 * InterestListener, which is the hosting activity.
 */
package com.android.tu.adapters;

import android.view.View;

class InterestClickListener implements View.OnClickListener{
	
	final int position;
	final InterestAdapter adapter;
	
	InterestClickListener(InterestAdapter a, int position){
		this.adapter = a;
		this.position = position;	
	}

	@Override
	public void onClick(View view) {
	
		this.adapter.listener.onInterestSelected(position);
	}	
}
