// Stand-in for the StyleImageView library, which is not served here: saturation, contrast and
// brightness applied to the image as one colour filter.
package it.chengdazhi.styleimageview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StyleImageView extends ImageView {
    public int mode;
    public float saturation = 1, contrast = 1;
    public int brightness;

    public StyleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Mode 0 is the plain style: only saturation, contrast and brightness change the image. */
    public void setMode(int mode) {
        // Only stored: applyFilter ignores it, while the library draws a colour style per mode.
        this.mode = mode;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        applyFilter();
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        applyFilter();
    }

    public int getBrightness() {
        return brightness;
    }

    /** brightness is added to each colour channel (-255..255). */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
        applyFilter();
    }

    public void applyFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // contrast scales each channel around the middle grey 128
        float offset = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
