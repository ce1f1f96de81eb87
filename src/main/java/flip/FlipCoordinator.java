package flip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

/**
 * Flips a container between its first child (front) and second child (back) with a 3D rotation
 * about the y-axis: the first half turns to 90 degrees, then FlipRunnable swaps the faces and
 * turns the rest.
 */
public class FlipCoordinator {
	final View container;
	final View frontView;
	final View backView;
	final float depth;
	final long duration = 500;
	private boolean backShown = false;

	public FlipCoordinator(View container, Context context) {
		this.container = container;
		this.frontView = ((ViewGroup) container).getChildAt(0);
		this.backView = ((ViewGroup) container).getChildAt(1);
		this.depth = 310.0f * context.getResources().getDisplayMetrics().density;
	}

	/** True when the front is showing, so the flip turns to the back. */
	boolean shouldShowBack() {
		return !backShown;
	}

	void onBackViewShown() {
		backShown = true;
	}

	public void flip() {
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;
		Rotate3dAnimation rotation;
		if (shouldShowBack()) {
			rotation = new Rotate3dAnimation(0, 90, centerX, centerY, depth, true);
		} else {
			backShown = false;
			rotation = new Rotate3dAnimation(180, 90, centerX, centerY, depth, true);
		}
		rotation.setDuration(duration / 2);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(this));
		container.startAnimation(rotation);
	}
}
