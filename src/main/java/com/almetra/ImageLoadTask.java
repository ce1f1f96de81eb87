package com.almetra;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import Utilities.BitmapSampler;

/**
 * Decodes a tips drawable off the main thread, sampled to the screen size, and shows it in the
 * tutorial view.
 */
class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
	final LoaderActivity activity;
	final ImageView imageView;

	ImageLoadTask(LoaderActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		return BitmapSampler.decodeSampledBitmap(activity.getResources(), params[0], width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
