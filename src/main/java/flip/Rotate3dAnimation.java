/*
 * An animation that turns a view about the vertical axis through a fixed centre point. While it
 * turns, a Camera moves along z by up to depth, which gives a perspective effect.
 */
package flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is made here rather than in the constructor, so applyTransformation only
		// works after the framework has called initialize.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {

		// Angle in degrees around the y-axis at the given time.
		final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

		final Matrix matrix = transformation.getMatrix();

		camera.save();

		// With reverse the camera moves out from 0 to depth as time runs. Otherwise it starts
		// depth away and comes in to 0, which is the case FlipRunnable uses.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}

		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		// save and restore wrap the changes, so each frame starts from an untouched camera instead
		// of adding to the last frame's turn.
		camera.restore();

		// Moving the pivot to the origin before the 3D transform and back after it makes the turn
		// happen about (centerX, centerY) instead of the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
