/*
 * Runs the parent's handling of the loaded bitmap first. If the image is not wider than it is
 * tall, it resizes the fragment's logo view to half the grid width by a fifth of it, so a
 * gridWidth of 600 gives 300 by 120.
 */
package com.almetra.menu2;

import android.graphics.Bitmap;
import android.view.View;

import com.almetra.storage.AldanoApp;

class LogoLoadListener2 extends com.b.a.b.f.d_2
{
	final MenuFragment fragment;
	
	LogoLoadListener2(MenuFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		if(loadedImage.getWidth()<=loadedImage.getHeight()) {
			fragment.logoImage.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.5);
			fragment.logoImage.getLayoutParams().height = (int) (AldanoApp.gridWidth*0.2);
		}
				
	}
}
