/*
 * Pans an ImageCropView toward a target offset over a fixed time with a cubic ease-out. Each run
 * applies one frame and posts itself back to the view's handler until the time is used up.
 */
package app.imagecrop.animation;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

public class ImageCropAnimator implements Runnable {
	public final double targetX;
	public final double targetY;
	public final long startTime;
	public final double duration;
	public double currentX, currentY;
	public final ImageCropView cropView;

	public ImageCropAnimator(final ImageCropView cropView, final double duration, final long startTime, final double targetX, final double targetY) {
		this.cropView = cropView;
		this.duration = duration;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		this.currentX = 0;
		this.currentY = 0;
	}

	@Override
	public void run() {
		final long now = System.currentTimeMillis();
		// Elapsed time is clamped to the duration, so the last frame reaches eased = 1 and the
		// total pan equals the target exactly.
		final double currentMs = Math.min(this.duration, now - this.startTime);
		// cubic ease-out of the elapsed time
		final double t = currentMs / this.duration - 1;
		final double eased = t * t * t + 1;
		final double newX = this.targetX * eased;
		final double newY = eased * this.targetY;
		// Pans only by the change since the last frame. For example, a 300 ms duration with 150 ms
		// elapsed gives t = -0.5 and eased = 0.875, so 87.5% of the target has been applied.
		this.cropView.panBy(newX - this.currentX, newY - this.currentY);
		this.currentX = newX;
		this.currentY = newY;
		// if animation time remains, schedule next frame
		if (currentMs < this.duration) {
			this.cropView.mHandler.post(this);
		}
	}
}
