/*
 * Pages through saved post files passed in the "ImageDataFile" extra, starting at the "Position"
 * extra. currentPosition tracks the page on screen and decides which file the share, repost and
 * delete buttons act on. Share picks video or photo sharing by whether the file name contains
 * ".mp4". Repost sends the file straight to Instagram as a FileProvider content URI. Delete opens
 * a confirmation dialog whose yes and no listeners receive this activity and the dialog.
 */
package com.tormerex.livescore.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.InstaPreviewPagerAdapter;
import app.media.MediaUtils;
import app.ui.callbacks.DeleteFileListener;
import app.ui.callbacks.PreviewDismissListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * InstaSaver:- PreviewActivity
 */

public class InstaSaverPreviewActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public InstaPreviewPagerAdapter previewAdapter;
    /**
     * Stays null when the intent carries no extras.
     */
    public ArrayList<File> mediaFiles;
    /**
     * Index of the shown page, read by all three buttons and updated only by page selection.
     */
    public int currentPosition=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instasaverpreview_activity);

        //Facebook banner add

        AdView adView = new AdView(InstaSaverPreviewActivity.this,getString(R.string.Fb_banner_id),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //back button

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //initializing view

        viewPager=(ViewPager)findViewById(R.id.vp_view);

        //getting intent from activity

        if(getIntent().getExtras()!=null){

            // Without extras, mediaFiles stays null and the position stays 0.
            mediaFiles=(ArrayList<File>)getIntent().getSerializableExtra("ImageDataFile");
            currentPosition=getIntent().getIntExtra("Position",0);
        }

        // The activity is passed both as the context and as the third argument.
        previewAdapter=new InstaPreviewPagerAdapter(InstaSaverPreviewActivity.this,mediaFiles,InstaSaverPreviewActivity.this);
        viewPager.setAdapter(previewAdapter);
        // This runs before the listener is attached, so it triggers no callback; currentPosition
        // already holds the same value from the extra.
        viewPager.setCurrentItem(currentPosition);

        //View pager current position item

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with swipes, so the buttons act on the page being
                // viewed.
                currentPosition=position;
                System.out.println("Current position=="+currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Share media

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is a name substring test, so "clip.mp4" is shared as video and "a.jpg" as a
                // photo.
                if(mediaFiles.get(currentPosition).getName().contains(".mp4")){
                    MediaUtils.shareVideo(InstaSaverPreviewActivity.this,mediaFiles.get(currentPosition).getPath());

                }
                else{
                    MediaUtils.sharePhoto(InstaSaverPreviewActivity.this,mediaFiles.get(currentPosition).getPath());
                }
            }
        });

        //Repost media

        findViewById(R.id.btn_repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The file goes out as a content URI of the app's FileProvider, which the
                // receiving app is granted to read.
                Uri uri = FileProvider.getUriForFile(InstaSaverPreviewActivity.this, getPackageName() + ".provider", mediaFiles.get(currentPosition));

                Intent instagram_open = new Intent(Intent.ACTION_SEND);
                instagram_open.setPackage("com.instagram.android");
                // Typed by the same name test as the share button.
                instagram_open.setType(mediaFiles.get(currentPosition).getName().contains(".mp4") ? "video/mp4" : "image/*");
                instagram_open.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets Instagram read the provider URI without storage permission of its own.
                instagram_open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // The Instagram-targeted intent is started as it is; when no handler exists,
                    // the catch below shows a toast.
                    startActivity(instagram_open);
                } catch (ActivityNotFoundException ex) {
                    View alert_toast_for_open_file = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                    CustomTextView txt_toast = (CustomTextView) alert_toast_for_open_file.findViewById(R.id.txt_toast);
                    txt_toast.setText("No app found to open this file !");
                    final Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(alert_toast_for_open_file);
                    toast.show();

                }

            }
        });

        //Delete media: custom dialog for delete file

        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialogoption = new Dialog(InstaSaverPreviewActivity.this);
                // The window background is made transparent so only the dialog layout's own shape
                // shows.
                Objects.requireNonNull(dialogoption.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogoption.setContentView(R.layout.mycustom_dialog);

                CustomTextView txt_title_dialog = (CustomTextView) dialogoption.findViewById(R.id.txt_title);
                CustomTextView txt_hint_dialog = (CustomTextView) dialogoption.findViewById(R.id.txt_hint);
                CustomTextView txt_no = (CustomTextView) dialogoption.findViewById(R.id.txt_no);
                CustomTextView txt_yes = (CustomTextView) dialogoption.findViewById(R.id.txt_yes);

                txt_title_dialog.setText("Delete Alert");
                txt_hint_dialog.setText("Do you want to delete this file ?");

                // The no button gets the dialog so it can dismiss it.
                txt_no.setOnClickListener(new PreviewDismissListener(InstaSaverPreviewActivity.this,dialogoption));

                // The yes button gets this activity and the dialog, so it can reach
                // currentPosition and mediaFiles.
                txt_yes.setOnClickListener(new DeleteFileListener(InstaSaverPreviewActivity.this,dialogoption));

                dialogoption.show();

            }
        });

    }

    // Override back button press

    @Override
    public void onBackPressed() {
        finish();
    }
}
