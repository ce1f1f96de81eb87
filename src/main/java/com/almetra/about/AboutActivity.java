/*
 * Shows an about page. The top bar gets a logo or a title from the page configuration. The content
 * image of the first linked page component is resized to the grid width and passed to the image
 * loader with fade-in display options. onCreate looks up the image and progress views before it
 * calls setupButtons and initData, because both the listener callbacks and the no-component branch
 * hide progressBar.
 */
package com.almetra.about;

import Utilities.ImagePathResizer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.f.a_2;
import com.almetra.base.TopNavigationBase;
import com.almetra.storage.AldanoApp;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class AboutActivity extends TopNavigationBase {

	
	ImageView aboutImage = null;
	
	View progressBar = null;
	
	
	@Override
	protected void setupButtons() {
		refreshTopBarBackground();
		// A non-blank title image id takes precedence over the title name. Values holding only
		// whitespace count as blank, and when both are blank neither setter is called.
		if(this.getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0) {
			setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
		}else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
			setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
		}
	}

	@Override
	protected void initData() {
		// Only the first entry of pageGuids is used. With an empty list nothing is requested and
		// the progress view is hidden at once.
		if(getPageSettings().properties.myPageConfig.pageGuids.size() > 0) {
			String aboutImageUrl =AldanoApp.getResourceUrl( AldanoApp.getPageComponent(getPageSettings().properties.myPageConfig.pageGuids.get(0)).properties.myPageConfig.contentImage);
			imageLoader.a(ImagePathResizer.resizeImagePath(aboutImageUrl, String.valueOf(AldanoApp.gridWidth)), aboutImage, displayOptions,
					new a_2() {

						// The first callback, which gets only the URI and the view, leaves the
						// progress view showing; the other three hide it.
						@Override
						public void a(String imageUri, View view) {
						}

						@Override
						public void a(String imageUri, View view,
								com.b.a.b.a.b_2 failReason) {
							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void a(String imageUri,
								View view, Bitmap bitmap) {
							progressBar.setVisibility(View.GONE);
						}	
						@Override
						public void b(String imageUri,
								View view) {
							progressBar.setVisibility(View.GONE);
						}

					});
		}else{
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void requestConfigReload() {
	}

	@Override
	public void onRightButtonClick() {
	}

	private d_2 displayOptions;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.almetra_about_layout);
		super.onCreate(savedInstanceState);
		// RGB_565 stores 16 bits per pixel with no alpha channel, half the memory of ARGB_8888.
		// These options must exist before initData hands them to the loader.
		displayOptions = new f_2()
		.a(new FadeInBitmapDisplayer(800))
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true)
		.a(android.graphics.Bitmap.Config.RGB_565)
		.c();
		aboutImage = (ImageView) findViewById(ViewIds.about_image);
		progressBar = findViewById(ViewIds.progressBarImage);
		setupButtons();
		initData();
	}
}
