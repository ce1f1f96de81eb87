/*
 * Stand-in for the support library's PagerTabStrip, which support-v4 r7 lacks: r7's PagerTitleStrip
 * (the pager's titles) that also draws a bar of the tab indicator colour under the current title.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerTabStrip extends PagerTitleStrip {

	private final Paint indicatorPaint = new Paint();

	public PagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setTabIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getChildCount() < 2) {
			return;
		}
		View current = getChildAt(1);
		int height = Math.max(1, Math.round(3 * getResources().getDisplayMetrics().density));
		canvas.drawRect(current.getLeft(), getHeight() - height, current.getRight(), getHeight(), indicatorPaint);
	}
}
