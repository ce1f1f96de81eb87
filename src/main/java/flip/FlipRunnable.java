/*
 * Runs the second half of a flip. It swaps which of the coordinator's two views is visible, then
 * turns the container from edge-on (90 degrees) to its end angle over half the coordinator's
 * duration.
 */
package flip;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class FlipRunnable implements Runnable {
	final FlipCoordinator holder;

	FlipRunnable(final FlipCoordinator holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Center of the container view.
		final float centerX = holder.container.getWidth() / 2.0f;
		final float centerY = holder.container.getHeight() / 2.0f;
		Rotate3dAnimation rotation;

		if (holder.shouldShowBack()) {
			holder.frontView.setVisibility(View.GONE);
			holder.backView.setVisibility(View.VISIBLE);
			holder.onBackViewShown();
			holder.backView.requestFocus();
			// The back view's rotation carries on past edge-on to 180 degrees rather than
			// returning to 0.
			rotation = new Rotate3dAnimation(90, 180, centerX, centerY, holder.depth, false);
		} else {
			holder.backView.setVisibility(View.GONE);

			holder.backView.clearAnimation();
			holder.frontView.setVisibility(View.VISIBLE);
			holder.frontView.requestFocus();
			rotation = new Rotate3dAnimation(90, 0, centerX, centerY, holder.depth, false);
		}

		rotation.setDuration(holder.duration / 2);
		// Fill-after keeps the final angle applied once the animation stops, so the view does not
		// snap back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		holder.container.startAnimation(rotation);
	}
}
