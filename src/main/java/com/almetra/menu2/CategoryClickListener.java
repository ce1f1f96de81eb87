package com.almetra.menu2;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

	final int position;
	final CategoryListAdapter categoryAdapter;
	
	CategoryClickListener(CategoryListAdapter categoryAdapter, int position) {
		
		// save the position
		this.position = position;
		
		// save the adapter class
		this.categoryAdapter = categoryAdapter;
		
	}	
	
	/**
	 * categoryListener must be set on the adapter before any click, or this throws
	 * NullPointerException.
	 */
	@Override
	public void onClick(View v) {
				
		// call delegate callback
    	this.categoryAdapter.categoryListener.onCategoryClick(this.position);
		
	}
}
