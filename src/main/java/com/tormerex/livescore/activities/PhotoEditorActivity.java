/*
 * Lets the user adjust a picture loaded from MediaUtils.tempPath and save the result as a PNG.
 * onCreate wires everything. Four toolbar buttons each reveal one slider panel. The opacity slider
 * sets the overlay image's alpha, and three DiscreteSeekBar listeners turn slider values into
 * saturation, contrast and brightness on the StyleImageView. The decoded bitmap is scaled to fit
 * the preview area, and saveLayout is sized to match, so a capture of saveLayout has the preview's
 * size. Pressing next first shows an interstitial; only after it is dismissed is saveLayout drawn
 * to a bitmap, written to disk and returned to the caller.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.media.InterstitialManager;
import app.media.MediaUtils;
import app.ui.callbacks.PhotoEditAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import it.chengdazhi.styleimageview.StyleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PhotoEditorActivity extends AppCompatActivity {
    /**
     * originalBitmap is the full-size decode of the temp file; renderedBitmap holds the capture of
     * saveLayout made when the user presses next.
     */
    public Bitmap originalBitmap, renderedBitmap;
    /**
     * previewWidth and previewHeight bound the area the picture is fitted into; bitmapWidth and
     * bitmapHeight are the decoded file's size.
     */
    public int previewWidth, previewHeight, screenHeight, bitmapWidth, bitmapHeight;
    public StyleImageView mainImageView;
    public RelativeLayout saveLayout, opacityLayout, brightnessLayout, saturationLayout, contrastLayout, opacityCloseLayout, brightnessCloseLayout, saturationCloseLayout, contrastCloseLayout;
    public SeekBar overlaySeekBar;
    public LinearLayout opacityButton, saturationButton, contrastButton, brightnessButton;
    public ImageView simpleEffectView;
    public DiscreteSeekBar contrastSeekBar, saturationSeekBar, brightnessSeekBar;
    public ProgressDialog progressDialog;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;

    @Override
    public void onBackPressed() {
        // The interstitial manager is told about the back navigation before the activity finishes.
        // No result is set, so the caller receives the default RESULT_CANCELED.
        InterstitialManager.onBackNavigation();
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad created in onCreate before the activity is torn down.
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeditor_activity);

        // Starts loading a native ad; its listener receives this activity and the ad-load text
        // view.
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        nativeAd.setAdListener(new PhotoEditAdListener(PhotoEditorActivity.this, (CustomTextView) findViewById(R.id.txt_adload)));
        nativeAd.loadAd();

        simpleEffectView = findViewById(R.id.simpleeffect);
        mainImageView = findViewById(R.id.imagemain);
        saveLayout = findViewById(R.id.relsave);

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        previewWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps 300/1920 of the screen height free for the bars. For example, a 1920 px screen
        // gives 1620, and a 2400 px screen gives 2400 - 375 = 2025.
        previewHeight = screenHeight - ((getResources().getDisplayMetrics().heightPixels * 300) / 1920);

        int width = getResources().getDisplayMetrics().widthPixels;
        // The height is 150/1920 of the screen height, so a 1920 px screen gives 150 px.
        int height = (getResources().getDisplayMetrics().heightPixels * 150) / 1920;

        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
        parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        opacityButton = findViewById(R.id.btn_opacity);
        brightnessButton = findViewById(R.id.btn_brightness);
        contrastButton = findViewById(R.id.btn_contrast);
        saturationButton = findViewById(R.id.btn_situration);

        opacityLayout = findViewById(R.id.seekbarmainopacitylayout);
        saturationLayout = findViewById(R.id.seekbarsaturationlayout);
        contrastLayout = findViewById(R.id.seekbarcontrastlayout);
        brightnessLayout = findViewById(R.id.seekbarbrightnesslayout);

        opacityCloseLayout = findViewById(R.id.seekbarmainimgopacityclose);
        saturationCloseLayout = findViewById(R.id.seekbarsaturationclose);
        contrastCloseLayout = findViewById(R.id.seekbarcontrastclose);
        brightnessCloseLayout = findViewById(R.id.seekbarbrightnessclose);

        // Each tool button leaves only its own slider panel visible and hides the other three.
        opacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                saturationLayout.setVisibility(View.GONE);
            }
        });

        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.VISIBLE);
                contrastLayout.setVisibility(View.GONE);
                saturationLayout.setVisibility(View.GONE);
            }
        });

        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.VISIBLE);
                saturationLayout.setVisibility(View.GONE);
            }
        });

        saturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                saturationLayout.setVisibility(View.VISIBLE);
            }
        });

        // Each close control hides only its own panel and leaves the others as they are.
        opacityCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.GONE);
            }
        });

        saturationCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saturationLayout.setVisibility(View.GONE);
            }
        });

        contrastCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contrastLayout.setVisibility(View.GONE);
            }
        });

        brightnessCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLayout.setVisibility(View.GONE);
            }
        });

        //---------------OverlayMainImage SeekBar----------------------------

        overlaySeekBar = findViewById(R.id.overlaymainimgseekbar);
        // A starting progress of 40 pairs with the alpha of 102 applied to the overlay further
        // down.
        overlaySeekBar.setProgress(40);
        overlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps progress to an alpha of 0..255 with integer division. For example, 40 gives
                // 10200 / 100 = 102, and 100 gives 255.
                int alpha = seekBar.getProgress() * 255 / 100;
                mainImageView.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //---------------ModifyView SeekBar----------------------------

        saturationSeekBar = findViewById(R.id.seekbarSaturation);
        // The listener is attached after setProgress, so this starting value is not pushed to the
        // image view. SaturationListener would read 115 as 1.15.
        saturationSeekBar.setProgress(115);
        saturationSeekBar.setOnProgressChangeListener(new SaturationListener());

        contrastSeekBar = findViewById(R.id.seekbarContrast);
        // The starting position is the view's current contrast times 100, as ContrastListener
        // divides by 100.
        contrastSeekBar.setProgress((int) (mainImageView.getContrast() * 100));
        contrastSeekBar.setOnProgressChangeListener(new ContrastListener());

        brightnessSeekBar = findViewById(R.id.seekbarBrightness);
        // The starting position is the view's current brightness plus 255, which
        // BrightnessListener subtracts.
        brightnessSeekBar.setProgress(mainImageView.getBrightness() + 255);
        brightnessSeekBar.setOnProgressChangeListener(new BrightnessListener());

        // The file at MediaUtils.tempPath must decode; its size drives the fit calculation below.
        originalBitmap = BitmapFactory.decodeFile(MediaUtils.tempPath);
        bitmapWidth = originalBitmap.getWidth();
        bitmapHeight = originalBitmap.getHeight();

        progressDialog = new ProgressDialog(PhotoEditorActivity.this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);

        // The adjustable image gets MediaUtils.bitmap only when one is set; otherwise it keeps
        // whatever the layout gave it.
        if (MediaUtils.bitmap != null) {
            mainImageView.setImageBitmap(MediaUtils.bitmap);
        }
        // Overlay alpha 102 matches slider progress 40 (40 * 255 / 100), which the opacity slider
        // was given above.
        mainImageView.setAlpha(102);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Fit the bitmap inside the preview area while keeping its aspect ratio
        int width2 = previewWidth;
        int height2 = previewHeight;
        // Fits the picture inside previewWidth x previewHeight without changing its aspect ratio.
        // Take a 1080x1620 preview. A 2000x1000 bitmap gives leftheight 1000*1080/2000 = 540,
        // which fits, so the result is 1080x540. A 1000x3000 bitmap gives leftwidth 1000*1620/3000
        // = 540, so the result is 540x1620. With a 1080x900 preview, a square 1000x1000 bitmap
        // gives leftheight 1080 > 900, so the width shrinks to 1080*900/1080 = 900 and the result
        // is 900x900.
        if (bitmapWidth >= bitmapHeight) {
            int leftheight = (bitmapHeight * width2) / bitmapWidth;
            if (leftheight > height2) {
                width2 = (width2 * height2) / leftheight;
            } else {
                height2 = leftheight;
            }
        } else {
            int leftwidth = (bitmapWidth * height2) / bitmapHeight;
            if (leftwidth > width2) {
                height2 = (height2 * width2) / leftwidth;
            } else {
                width2 = leftwidth;
            }
        }
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(originalBitmap, width2, height2, true);
        simpleEffectView.setImageBitmap(resizeBitmap);

        // saveLayout takes the scaled bitmap's exact size, so the later capture has the same
        // dimensions as the fitted preview.
        RelativeLayout.LayoutParams photoEditorViewParams = new RelativeLayout.LayoutParams(resizeBitmap.getWidth(), resizeBitmap.getHeight());
        saveLayout.setLayoutParams(photoEditorViewParams);

        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        // Runs only after the interstitial is dismissed. The bitmap uses
                        // saveLayout's laid-out size, and RGB_565 has no alpha channel.
                        Bitmap bm = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.RGB_565);
                        Canvas bgCanvas = new Canvas(bm);
                        // The background is painted first and saveLayout's own drawing goes on
                        // top, so the capture matches what is on screen.
                        Drawable bgDrawable = saveLayout.getBackground();
                        if (bgDrawable != null)
                            bgDrawable.draw(bgCanvas);
                        else bgCanvas.drawColor(Color.TRANSPARENT);
                        saveLayout.draw(bgCanvas);
                        renderedBitmap = bm;

                        // The output folder is named after the app and sits under the external
                        // storage root; it is created on first use.
                        File path =
                                new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name));
                        if (!path.exists()) {
                            path.mkdirs();
                        }

                        File intermediatepath =
                                new File(path, getResources().getString(R.string.temp_images));
                        if (!intermediatepath.exists()) {
                            intermediatepath.mkdirs();
                        }

                        // The file name is fixed, so each save replaces the previous IMG_0.png,
                        // which is deleted first.
                        File fullPath = new File(intermediatepath, "IMG_" + 0 + ".png");
                        if (fullPath.exists() == true) {
                            fullPath.delete();
                        }

                        // result stays false unless compress succeeds. It decides both whether a
                        // result is returned here and whether rendering starts below.
                        boolean result = false;
                        try {
                            FileOutputStream out = new FileOutputStream(fullPath);
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            result = renderedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            Uri imageUri = Uri.fromFile(new File(fullPath.getAbsolutePath()));
                            // The media scanner is told about the file whether or not compression
                            // succeeded.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                            if (result) {
                                // The caller reads the saved file's absolute path from the
                                // "crop_image" extra.
                                Intent intent = new Intent(PhotoEditorActivity.this, ChoosePhotoActivity.class);
                                intent.putExtra("crop_image", fullPath.getAbsolutePath());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                            // finish() only schedules teardown, so the stream is still flushed and
                            // closed after it.
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            // If the file cannot be opened, result stays false and neither a
                            // result nor the rendering screen follows.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The rendering screen starts only once the picture is saved, right after
                        // finish above.
                        if (result) {
                            Intent intent = new Intent(PhotoEditorActivity.this, VideoRenderingActivity.class);
                            intent.putExtra("intentfrom", "effect");
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps the slider value to a saturation factor, value / 100, so 115 gives 1.15. Mode 0 is set
     * on the view before each change.
     */
    public class SaturationListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            mainImageView.setMode(0);
            mainImageView.setSaturation((float) value / 100);
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    /**
     * Maps progress to a contrast factor, progress / 100. For example, 150 gives 1.5, and 100
     * gives 1.0.
     */
    public class ContrastListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
            mainImageView.setContrast((float) progress / 100);
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    /**
     * Shifts the slider value down by 255 to get the brightness offset. For example, 255 gives 0,
     * 300 gives 45, and 0 gives -255.
     */
    public class BrightnessListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            mainImageView.setBrightness(value - 255);
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }
}
