/*
 * Product detail page. On creation it sets its layout, runs the base setup, builds image display
 * options, sets the title bar, then sizes the product image and buy button and wires the button to
 * the order summary page. The product image is rescaled from the bitmap it already holds so that
 * it fits a square as wide as the screen. Its height and side margins are then set to match.
 */
package com.almetra.tron;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;

public class ProductDetailActivity extends TopNavigationBase{

	@Override
	protected void setupButtons() {
		// An image title takes priority over a text title; if both are blank, the title is left
		// unchanged.
		if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
		refreshTopBarBackground();
	}
	
	ImageView productImage;
	RelativeLayout buyButton;
	LinearLayout container = null;
	
	/**
	 * Converts density-independent pixels to pixels, rounded to nearest: 10 dp at density 2.0
	 * gives 20 px.
	 */
	private int dpToPx(int dp) {
		float density = getActivityContext().getResources().getDisplayMetrics().density;
		Log.d("dpToPx",""+Math.round((float)dp * density));
		return Math.round((float)dp * density);
	}
	
	// scales the bitmap so that both sides fit into the given size, keeping its aspect ratio
	private void scaleImageToWidth(ImageView imageView, int width){
		// The view must hold a BitmapDrawable, or this cast throws.
		BitmapDrawable bd = (BitmapDrawable)imageView.getDrawable();
		Bitmap oldSrc = bd.getBitmap();
		boolean needsUpsizing = false;
		boolean needsDownsizing = false;
		float upsizeFactor = 1;
		float downsizeFactor = 1;
			float curWidth = oldSrc.getWidth();
			float curHeight = oldSrc.getHeight();
			float maxHeight = width;
			float maxWidth = width;
			// Each factor is target over current size whichever way the side differs, and stays 1
			// when the side already matches.
			if(curWidth>maxWidth) {
				upsizeFactor = maxWidth / curWidth;
			} else if(curWidth<maxWidth){
				upsizeFactor = maxWidth / curWidth;
			}
			if(curHeight>maxHeight) {
				downsizeFactor = maxHeight / curHeight;
			} else if(curHeight<maxHeight){
				downsizeFactor = maxHeight / curHeight;
			}
			// The smaller factor wins, so neither side ends up larger than width. For example, a
			// 200x100 bitmap with width 400 gives factors 2 and 4, so it is scaled by 2 to
			// 400x200.
			if(upsizeFactor<=downsizeFactor) {
				needsUpsizing = true;
			} else {
				needsDownsizing = true;
			}
		if(needsUpsizing || needsDownsizing) {
			
			Matrix m = new Matrix();
			if(needsUpsizing) {
				m.postScale(upsizeFactor, upsizeFactor);
			} else {
				m.postScale(downsizeFactor, downsizeFactor);
			}

			
				// A new bitmap is drawn through the matrix with filtering. The view's height is
				// then set to the scaled height, which needs the view's layout params to be
				// RelativeLayout params.
				Bitmap croppedImage = Bitmap.createBitmap(oldSrc, 0, 0, oldSrc.getWidth(), oldSrc.getHeight(), m, true);
				BitmapDrawable newKid = new BitmapDrawable(croppedImage);


				int imageWidth = croppedImage.getWidth();
				int imageHeight = croppedImage.getHeight();

				
				imageView.setImageDrawable(newKid);
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				lParams.height = imageHeight;
				lParams.leftMargin = dpToPx(10);
				lParams.rightMargin = dpToPx(10);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setLayoutParams(lParams);


		}
	}

		@Override
	protected void initData() {
		
		productImage = (ImageView)findViewById(ViewIds.imageview_product_detail);
		buyButton = (RelativeLayout)findViewById(ViewIds.relative_button);
		
		// The buy button takes 80 percent of the grid width; a grid width of 1000 gives 800.
		buyButton.getLayoutParams().width = (int) (AldanoApp.gridWidth*0.80);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight(); 

		// Scales whatever drawable the view already holds from the layout; no image is loaded into
		// it before this call.
		scaleImageToWidth(productImage, screenWidth);
		
		buyButton.setOnClickListener(new ProductDetailClickListener(ProductDetailActivity.this));
		
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.com_aldano_tron_productdetail);
		super.onCreate(savedInstanceState);
		
		// The options built here are stored in the inherited imageOptions field before
		// setupButtons and initData run.
		f_2 builder = new f_2();
		builder.a(new SimpleBitmapDisplayer());
		builder.c(DrawableRes.transparent_bg);
		builder.a(DrawableRes.transparent_bg);
		builder.a();
		builder.b();
		builder.a(Bitmap.Config.RGB_565);

		imageOptions = builder.c();
	
		setupButtons();
		initData();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(LayoutResources.product_detail, menu);
		return true;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.e("newHeightPer", productImage.getWidth()+" : "+ productImage.getHeight());
		}
	
	
}
