/*
 * Base adapter for this package. The constructor resolves an optional default image from the
 * launching Intent and builds the display options that the subclasses pass with their image
 * requests. sendImpression hands tracking work to a background ImpressionTask.
 */
package com.almetra.listview.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.BaseAdapter;

import com.almetra.config.ComponentConfig;
import com.almetra.storage.AldanoApp;
import app.resources.DrawableRes;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public abstract class BaseImageAdapter extends BaseAdapter {

	protected String defaultImageUrl = "";
	protected Context context = null;
	protected ComponentConfig host = null;

	protected g_2 imageLoader = g_2.a();
	protected d_2 displayOptions;

	public BaseImageAdapter(Context context, Intent extras, ComponentConfig host) {
		this.context = context;
		this.host = host;

		// Any exception here, such as one from a null Intent, is only logged, and defaultImageUrl
		// stays empty.
		try {
			if (extras.getExtras() != null
					&& extras.hasExtra("DEFAULT_IMAGE")) {
				defaultImageUrl = extras.getStringExtra("DEFAULT_IMAGE").trim();
				if (defaultImageUrl.length() > 0) {
					defaultImageUrl = AldanoApp
							.getResourceUrl(defaultImageUrl);
				}
			}
		} catch (Exception e) {
			Log.e("Adnroid2GoBaseAdapter",
					"error default resource : " + e.getMessage());
		}
		
		// StampCardAdapter overwrites these options after this constructor returns.
		displayOptions = new f_2()
		.a(new SimpleBitmapDisplayer())
		.c(DrawableRes.transparent_bg)
		.b(DrawableRes.transparent_bg)
		.b(true).a(Bitmap.Config.RGB_565).c();
	}

	public void sendImpression(String trackingKey, String trackingValue) {
		// Each call builds a new task, because an AsyncTask instance can be executed only once.
		ImpressionTask task = new ImpressionTask(this, trackingKey, trackingValue);
		task.execute();
	}
}
