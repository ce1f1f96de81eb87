/*
 * Activity that sets the detail_image_popup layout. When the intent carries a non-null imgPath
 * string, it gives that path, the detail_image view and a set of display options to imageLoader.
 */
package com.almetra.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import app.page.BasePageActivity;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Popup that shows one detail image ("imgPath") at full size; back closes it.
 */
public class ImagePopupActivity extends BasePageActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.detail_image_popup);
		super.onCreate(savedInstanceState);

		ImageView imageView = (ImageView) findViewById(ViewIds.detail_image);
		Bundle extras = getIntent().getExtras();
		// With no extras or no imgPath, the view is left as the layout defines it and no options
		// are built.
		if (extras != null && extras.getString("imgPath") != null) {
			com.b.a.b.d_2 options = new com.b.a.b.f_2().a(new SimpleBitmapDisplayer())
					.c(DrawableRes.transparent_bg).b(DrawableRes.transparent_bg)
					.b(true).a(Bitmap.Config.RGB_565).c();
			imageLoader.a(extras.getString("imgPath"), imageView, options);
		}
	}
}
