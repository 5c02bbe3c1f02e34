/*
 * Loads the image at the "imageurl" extra into the view with Glide. The set button opens a yes/no
 * dialog built from mycustom_dialog. No goes to DismissDialogListener, and yes hands this activity
 * and the dialog to SetWallpaperListener.
 */
package com.tormerex.livescore.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.DismissDialogListener;
import app.ui.callbacks.SetWallpaperListener;

import com.bumptech.glide.Glide;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

/**
 * Shows the wallpaper of the "imageurl" extra; its set button asks before setting it.
 */
public class WallpaperSetActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaperset_activity);

        imageView = (ImageView) findViewById(R.id.imageview);
        // The same extra is read nowhere else in this screen, so SetWallpaperListener reaches it
        // only through the activity it is given.
        Glide.with(this).load(getIntent().getStringExtra("imageurl")).into(imageView);

        findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so repeated taps each show a fresh
                // confirmation rather than reusing one.
                Dialog dialog = new Dialog(WallpaperSetActivity.this);
                dialog.setContentView(R.layout.mycustom_dialog);
                ((CustomTextView) dialog.findViewById(R.id.txt_title)).setText("Set Wallpaper");
                ((CustomTextView) dialog.findViewById(R.id.txt_hint)).setText("Do you want to set this wallpaper ?");
                dialog.findViewById(R.id.txt_no).setOnClickListener(new DismissDialogListener(WallpaperSetActivity.this, dialog));
                dialog.findViewById(R.id.txt_yes).setOnClickListener(new SetWallpaperListener(WallpaperSetActivity.this, dialog));
                dialog.show();
            }
        });
    }
}
