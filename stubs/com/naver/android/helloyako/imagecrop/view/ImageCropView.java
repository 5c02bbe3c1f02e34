// Stand-in for the ImageCropView library, which is not served here: shows a bitmap filling the
// view, a drag pans it, and the crop is the part of the bitmap the view shows.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.imagecrop.animation.ImageCropAnimator;
import app.imagecrop.drawable.BitmapDisplayDrawable;

public class ImageCropView extends ImageView {
    public Handler mHandler = new Handler();
    public Bitmap bitmap;
    public float lastX, lastY;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setScaleType(ScaleType.CENTER_CROP);
        setImageDrawable(new BitmapDisplayDrawable(bitmap));
    }

    /** Moves the bitmap by dx, dy view pixels. */
    public void panBy(double dx, double dy) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate((float) dx, (float) dy);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /** The bitmap's bounds in view pixels. */
    public RectF imageBounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Handles drags only; the library also zooms with pinch gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            panBy(event.getX() - lastX, event.getY() - lastY);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // slides the bitmap back so that it covers the whole view again
            RectF rect = imageBounds();
            double dx = rect.left > 0 ? -rect.left : Math.max(0, getWidth() - rect.right);
            double dy = rect.top > 0 ? -rect.top : Math.max(0, getHeight() - rect.bottom);
            mHandler.post(new ImageCropAnimator(this, 200, System.currentTimeMillis(), dx, dy));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the bitmap inside the view, at the bitmap's own scale. */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
    }
}
