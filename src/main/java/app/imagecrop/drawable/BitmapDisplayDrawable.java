/*
 * Wraps a Bitmap as a Drawable that draws it unscaled at the canvas origin with dithering and
 * filtering. It reports the bitmap's size as both its intrinsic and minimum size.
 */
package app.imagecrop.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapDisplayDrawable extends Drawable {
	public Bitmap bitmap;
	public Paint paint;
	/**
	 * These are captured once in the constructor, so assigning a different bitmap later does not
	 * change the reported size.
	 */
	public int height, width;

	public BitmapDisplayDrawable(final Bitmap bm) {
		this.bitmap = bm;
		this.width = bm.getWidth();
		this.height = bitmap.getHeight();
		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
	}

	@Override
	public void draw(final Canvas canvas) {
		// Drawing is skipped once the bitmap is null or recycled, so a released bitmap leaves the
		// drawable blank instead of making drawBitmap throw.
		if (this.bitmap != null && !this.bitmap.isRecycled()) canvas.drawBitmap(this.bitmap, 0f, 0f, this.paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return this.height;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.width;
	}

	@Override
	public int getMinimumHeight() {
		return this.height;
	}

	@Override
	public int getMinimumWidth() {
		return this.width;
	}

	@Override
	public int getOpacity() {
		// Always reports translucent, whatever alpha the bitmap actually has.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(final int alpha) {
		this.paint.setAlpha(alpha);

	}

	@Override
	public void setColorFilter(final ColorFilter cf) {
		this.paint.setColorFilter(cf);
	}
}
