/*
 * Draws one page dot as a filled circle. updateColor picks a highlight color when the dot's index
 * equals the slide fragment's currentPage, with a different highlight for the matching device
 * model, and a gray otherwise. It then invalidates the view so onDraw repaints it.
 */
package com.almetra.menu;

import Utilities.ColorParser;

import com.almetra.storage.AldanoApp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class PageIndicatorView extends View {
	
	private int index = 0;
	Paint paint ;
	
	private int radius = 0;
	final MenuSlideFragment fragment;
	
	public PageIndicatorView(MenuSlideFragment parent, Context context, int index, int size) {
		super(context);
		this.fragment = parent;
		this.index = index;

		// Half the size, so a circle centred at (radius, radius) fills the square view; for
		// example, size 16 gives radius 8.
		radius = size/ 2;
		paint = new Paint( );
		
		// Called here so the first draw already has a color; fragment must be assigned before this
		// point.
		updateColor();
		
	}

	public void updateColor(){
		if(index == fragment.currentPage) {
			if(AldanoApp.deviceModel.equalsIgnoreCase("l0j5OkBpd4zbWJ3oLyUKnlAvonUw7mxi")){
				paint.setColor(ColorParser.parseRgbaColor("#4fae28"));  		
			}
			else{
				paint.setColor(ColorParser.parseRgbaColor("#CECECE"));  				
			} 
			
		}  		
		else {
			paint.setColor(ColorParser.parseRgbaColor("#989898"));  
		}
		this.invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(radius, radius, radius, paint); 
		
	}
}
