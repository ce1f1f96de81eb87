/*
 * Once the first half of a flip animation ends, posts a FlipRunnable to the coordinator's
 * container, so the second half starts on a later pass of the container's message queue.
 */
package flip;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {
	final FlipCoordinator holder;

	FlipAnimationListener(final FlipCoordinator holder) {
		this.holder = holder;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Post a new Runnable with a flip of its own.
		holder.container.post(new FlipRunnable(holder));

	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
