/*
 * Shows its drawable scaled to cover the view, cropped around the center and clipped to rounded
 * corners. The first draw at a nonzero measured size builds the result through centerCropBitmap
 * and then drawRoundedBitmap, stores it in cachedBitmap and repaints that on later draws.
 * setImageDrawable clears the cache so the next draw rebuilds it. The drawable must be a
 * BitmapDrawable for the cast in onDraw to work.
 */
package Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CenterCropRoundedImageView extends ImageView {

	/**
	 * Rounded, cropped copy at the measured size; null means it must be rebuilt on the next draw.
	 */
	private Bitmap cachedBitmap = null;
	/**
	 * In dips; drawRoundedBitmap converts it to pixels when drawing.
	 */
	int cornerRadius = 5;

	public CenterCropRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterCropRoundedImageView(Context context) {
		super(context);
	}

	/**
	 * Paints an opaque rounded-rectangle mask, then draws the bitmap with SRC_IN so only pixels
	 * over the mask survive and the corners stay transparent. Each crop flag fills one quarter of
	 * the target, squaring that corner: cropTop the top-left, cropRight the top-right, cropBottom
	 * the bottom-left and cropLeft the bottom-right. The bitmap is drawn unscaled at the origin,
	 * so it should already be targetWidth by targetHeight.
	 */
	public Bitmap drawRoundedBitmap(Context context, Bitmap bitmap, int cornerDips, int targetWidth, int targetHeight, boolean cropTop, boolean cropRight,
			boolean cropBottom, boolean cropLeft) {
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final float scale = context.getResources().getDisplayMetrics().density;

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		final RectF rectF = new RectF(rect);
		// Converts dips to pixels with the display density, e.g. 5 dips at density 2.0 gives a 10
		// px radius.
		final float roundPx = cornerDips * scale;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		if (cropTop) {
			canvas.drawRect(0f, 0f, targetWidth / 2, targetHeight / 2, paint);
		}

		if (cropRight) {
			canvas.drawRect(targetWidth / 2, 0f, targetWidth, targetHeight / 2, paint);
		}

		if (cropBottom) {
			canvas.drawRect(0, targetHeight / 2, targetWidth / 2, targetHeight, paint);
		}

		if (cropLeft) {
			canvas.drawRect(targetWidth / 2, targetHeight / 2, targetWidth, targetHeight, paint);
		}

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return output;
	}

	/**
	 * Scales by the larger of the two ratios so the image covers the whole target, then centers it
	 * so the overflow is cut equally from both sides. For example, 200x100 into 100x100 gives
	 * scale max(0.5, 1.0) = 1 with the left edge at -50. Height comes before width in the
	 * parameters.
	 */
	public Bitmap centerCropBitmap(Bitmap bitmap, int targetHeight, int targetWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);
		float scaledW = width * scale;
		float scaledH = height * scale;
		float x = (targetWidth - scaledW) / 2;
		float y = (targetHeight - scaledH) / 2;
		RectF targetRect = new RectF(x, y, x + scaledW, y + scaledH);
		Bitmap dest = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(bitmap, null, targetRect, null);
		return dest;
	}

	/**
	 * super.onDraw is not called, so only the cached bitmap is painted; with no drawable, or a
	 * zero measured size, nothing is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		if (getDrawable() != null) {

			if (cachedBitmap != null) {
				canvas.drawBitmap(cachedBitmap, 0, 0, null);
			}
			else if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {

				Bitmap bitmap = centerCropBitmap(((BitmapDrawable) getDrawable()).getBitmap(), getMeasuredHeight(), getMeasuredWidth());
				cachedBitmap = drawRoundedBitmap(getContext(), bitmap, cornerRadius, getMeasuredWidth(), getMeasuredHeight(), false, false, false, false);

				canvas.drawBitmap(cachedBitmap, 0, 0, null);

				// The cropped intermediate is no longer needed once the rounded copy has been
				// drawn from it, so it is recycled at once; cachedBitmap is a separate bitmap.
				bitmap.recycle();
			}
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		cachedBitmap = null;
	}
}
