/*
 * Decodes a drawable resource at reduced resolution in two passes. A bounds-only decode fills in
 * the source size, calculateInSampleSize turns that size and the requested size into a subsampling
 * factor, and a second decode applies that factor using 16-bit RGB_565 pixels to cut memory.
 */
package Utilities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapSampler {

	/**
	 * Reads outWidth and outHeight, so the options must come from a bounds-only decode. Takes the
	 * smaller of the two rounded ratios so that the less oversized side still reaches its request.
	 * For example, 2000x1000 against 500x500 gives ratios 4 and 2, so the result is 2. A side far
	 * below its request can round to 0, as with width 100 against 500.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, double reqWidth, double reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(Resources res, int resourceResId, double reqWidth, double reqHeight) {

		// Create Bitmap options
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// Pre-decode with flag: inJustDecodeBounds true -> to get the exact
		// width and height of the source
		BitmapFactory.decodeResource(res, resourceResId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		Log.d("options.inSampleSize", String.valueOf(options.inSampleSize));
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// Resize the source by option.inSampleSize
		Bitmap bmpImage = BitmapFactory.decodeResource(res, resourceResId, options);

		return bmpImage;
	}

}
