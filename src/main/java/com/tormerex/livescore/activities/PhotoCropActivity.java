/*
 * Loads the crop view from a static bitmap that ChoosePhotoActivity keeps, so that field must be
 * set before this screen starts. The crop is kept in a static field for the next screen and also
 * written to disk, and the file path and slot come back to the caller as an activity result. Back
 * finishes without setting any result.
 */
package com.tormerex.livescore.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.media.MediaUtils;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.tormerex.livescore.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops ChoosePhotoActivity.selectedBitmap. Done saves the crop as the slot's picture under
 * temp_images, returns its path as "crop_image" with the slot's "position", and hands the crop to
 * PhotoEditorActivity in MediaUtils.bitmap.
 */
public class PhotoCropActivity extends AppCompatActivity {
    public ImageCropView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photocrop_activity);
        cropView = findViewById(R.id.cropview);
        cropView.setImageBitmap(ChoosePhotoActivity.selectedBitmap);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing extra defaults to 0, so such calls share IMG_0.png; position 3 writes
                // IMG_3.png, overwriting any earlier crop for that slot.
                int position = getIntent().getIntExtra("position", 0);
                MediaUtils.bitmap = cropView.getCroppedImage();
                File dir = new File(new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)), getString(R.string.temp_images));
                // The mkdirs result is not checked; a folder that cannot be made shows up as an
                // IOException when the stream below opens.
                dir.mkdirs();
                File file = new File(dir, "IMG_" + position + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    MediaUtils.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write failure the screen stays open with no result set, though
                    // MediaUtils.bitmap already holds the new crop.
                    return;
                }
                Intent data = new Intent();
                data.putExtra("crop_image", file.getAbsolutePath());
                data.putExtra("position", position);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
