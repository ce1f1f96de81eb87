package com.almetra.menu2;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.storage.AldanoApp;

class LogoImageLoadListener extends com.b.a.b.f.d_2 {

	final VerticalMenuFragment fragment;
	
	LogoImageLoadListener(VerticalMenuFragment fragment) {
		
		// save fragment
		this.fragment = fragment;
	}
	
	/**
	 * Sizes the logo view by orientation using only the grid width: wider images get 70% by 40%,
	 * and square or tall images get 50% by 50%. For example, 1080 gives 756 by 432, or 540 by 540.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		 super.a(imageUri, view, loadedImage);
		 
		 // get image size and check if it's width larger than height
		 int width = loadedImage.getWidth();
		 int height = loadedImage.getHeight();
		 
		 if (loadedImage.getWidth() > loadedImage.getHeight()) {
			 
			 // change image view size
			 this.fragment.logoImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.7);
			 this.fragment.logoImage.getLayoutParams().height = (int)(AldanoApp.gridWidth*0.4);
		 }
		 else {

			 // change image view size
			 this.fragment.logoImage.getLayoutParams().width = (int) (AldanoApp.gridWidth * .5);
			 this.fragment.logoImage.getLayoutParams().height = (int)(AldanoApp.gridWidth * .5);			 
		 }
	 }
}
