/*
 * Shows an image whose address HtmlLoadTask reads from the page at url, and opens a detail page
 * when the image is tapped. onCreate marks the user as first-time in UserPrefs, sets the image
 * margins, starts the download and builds the display options.
 */
package com.almetra.robinson;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.almetra.storage.AldanoApp;
import com.almetra.storage.UserPrefs;
import app.page.BasePageActivity;

public class SignupImageActivity extends BasePageActivity {
	/**
	 * Read by HtmlLoadTask off the main thread.
	 */
	String url = "http://assets.example/signup/signup_page.html";

	public ImageView imageView;
	protected g_2 imageLoader12 = g_2.a();
	protected d_2 imageOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_screen_for_robinson);
		UserPrefs.setFirstTime(true);
		Log.d("GET_FIRST_TIME", "" + UserPrefs.isFirstTime());

		Bundle bundle = getIntent().getExtras();
		// getExtras must not return null here.
		String nextPageId = bundle.getString("page_id");

		imageView = (ImageView) findViewById(ViewIds.imagerobinson);

		// 5% of AldanoApp.gridWidth, cast down, on every side: a gridWidth of 730 gives 36.
		int margin = (int) (AldanoApp.gridWidth * 0.05);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
		params.setMargins(margin, margin, margin, margin);

		imageView.setLayoutParams(params);
		new HtmlLoadTask(this).execute("");

		// onPostExecute runs on the main thread, so it cannot run before onCreate returns;
		// imageOptions is therefore set before showHtml uses it.
		imageOptions = new f_2().c(DrawableRes.transparent_bg).d(DrawableRes.transparent_bg)
				.a(true).a(ImageScaleType.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
				.a(new FadeInBitmapDisplayer(400)).c();

		imageView.setOnClickListener(new OpenPageClickListener(this, nextPageId));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(LayoutResources.screen_for_robinson, menu);
		return true;
	}

}
