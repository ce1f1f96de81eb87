/*
 * Image-load callback created per request in GridViewAdapter.loadImage. It holds one cell's
 * loading view and sets it GONE from three of its four callbacks.
 */
package com.almetra.categorylist;

import android.graphics.Bitmap;
import android.view.View;

// Hides the loading view once the image has loaded, failed or been cancelled.
class HideOnLoadListener  implements com.b.a.b.f.a_2 {
	final   View hiddenView ;
	final GridViewAdapter adapter;
	
	HideOnLoadListener(GridViewAdapter adapterValue,View view ){
		this.adapter = adapterValue;
		this.hiddenView = view;		
	}
	 /**
	  * Does nothing, so the loading view stays visible until one of the other callbacks runs.
	  */
	 @Override
     public void a(String imageUri, View view) {
         }

        @Override
        public void  a(String imageUri, View view, Bitmap loadedImage) {
        	hiddenView.setVisibility(View.GONE);

        }

        @Override
        public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
        	hiddenView.setVisibility(View.GONE);
        }

        @Override
        public void b(String imageUri, View view) {

        	hiddenView.setVisibility(View.GONE);
        }


}
