/*
 * Shows one saved status item full screen and offers share, repost and save actions on it. The
 * item is chosen by the "pos" index into a list shared with ImageStatusStore or VideoFragment.
 * onCreate picks the list and the view from the suffix of the "position" extra: a ".jpg" path
 * fills the ImageView, and an "mp4" path plays in the VideoView with a MediaController. Share and
 * repost both wrap the file in a FileProvider content URI and send it with ACTION_SEND through a
 * chooser, with repost limited to one package. Save waits for the interstitial's dismiss callback,
 * then copies the file to a folder on external storage and reports the outcome with a custom
 * toast.
 */
package com.tormerex.livescore.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.media.InterstitialManager;
import app.util.ToastHelper;
import app.statussaver.ui.ImageStatusStore;
import app.statussaver.ui.VideoFragment;
import app.models.StatusImage;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class StatusSaverPreviewActivity extends AppCompatActivity {
    /**
     * Index into mediaItems of the item on screen, read from the "pos" extra. getIntExtra gives 0
     * when the extra is absent, and share, repost and save all read this same index.
     */
    public int mediaIndex;
    /**
     * Refers to the same list object as ImageStatusStore.items or VideoFragment.items, chosen in
     * onCreate. It stays null when mediaPath matches neither suffix test.
     */
    public List<StatusImage> mediaItems;
    /**
     * Taken from the "position" extra and used only for its suffix, which picks image or video
     * handling in onCreate and the MIME type in the share and repost intents.
     */
    public String mediaPath;
    public LinearLayout downloadButton;

    /**
     * Ends the activity with finish() instead of the default back handling; the back arrow in the
     * layout calls this too.
     */
    @Override
    public void onBackPressed() {
        finish();
 }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statussaverpreview_activity);


        //Facebook Banner
        AdView fbAdView = new AdView(StatusSaverPreviewActivity.this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(fbAdView);
        // Request an ad
        fbAdView.loadAd();



        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusSaverPreviewActivity.this.onBackPressed();
            }
        });



        downloadButton = (LinearLayout) findViewById(R.id.btn_download);
        // The save button is offered only while StatusSaverActivity.isRunning is false; otherwise
        // it is removed from the layout with GONE.
        if (StatusSaverActivity.isRunning) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }



        mediaIndex = getIntent().getIntExtra("pos", 0);
        mediaPath = getIntent().getStringExtra("position");
        VideoView videoView = (VideoView) findViewById(R.id.videoview);
        ImageView imageView = (ImageView) findViewById(R.id.imageview);
        // The suffix test is literal and case-sensitive: "a.jpg" takes the image branch and
        // "clip.mp4" the video branch. A name such as "b.png" or "c.JPG" matches neither, so both
        // views keep their layout visibility.
        if (this.mediaPath.endsWith(".jpg")) {
            this.mediaItems = ImageStatusStore.items;
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            imageView.setImageURI(Uri.parse(this.mediaItems.get(this.mediaIndex).path));
        } else if (this.mediaPath.endsWith("mp4")) {
            this.mediaItems = VideoFragment.items;
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(this.mediaItems.get(this.mediaIndex).path));
            // The controller is anchored to the video view so its playback controls appear over
            // it, and playback starts at once.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileProvider turns the file path into a content URI under this authority. It
                // throws if the authority does not match a provider declared for the app, or if
                // the file lies outside that provider's configured paths.
                Uri photoURI = FileProvider.getUriForFile(StatusSaverPreviewActivity.this, "com.tormerex.livescore.provider", new File(StatusSaverPreviewActivity.this.mediaItems.get(StatusSaverPreviewActivity.this.mediaIndex).path));
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // Lets the receiving app open the content URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Uses the same suffix test as onCreate, so anything not ending in "mp4" is sent
                // as an image.
                sharingIntent.setType(mediaPath.endsWith("mp4") ? "video/*" : "image/*");
                StatusSaverPreviewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Photo"));


            }

        });


        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The copy runs only inside the dismiss callback, so the file is saved after the
                // interstitial closes; InterstitialManager decides when that callback fires.
                InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        try {
                            View toastLayout;


                            File source = new File(mediaItems.get(mediaIndex).path);
                            String fileName = source.getName();
                            File sdCard = Environment.getExternalStorageDirectory();


                            // Files go to a fixed folder at the root of external storage and keep
                            // the source file name. A file of the same name already there is
                            // truncated and overwritten when the FileOutputStream opens.
                            File dir = new File(sdCard.toString() + "/MBit-StatusSaver");


                            // mkdirs returns false when the folder already exists. The result is
                            // ignored, and a real failure shows up as an exception when the output
                            // stream opens.
                            dir.mkdirs();

                            File destination = new File(dir, fileName);


                            if (source.exists()) {
                                InputStream in = new FileInputStream(source);
                                OutputStream out = new FileOutputStream(destination);


                                // Copies in 1 KB chunks, and read returns -1 at end of file, which
                                // ends the loop. For example, a 2,500-byte file is copied as
                                // chunks of 1024, 1024 and 452 bytes.
                                byte[] buf = new byte[1024];
                                while (true) {
                                    int len = in.read(buf);
                                    if (len <= 0) {
                                        break;
                                    }
                                    out.write(buf, 0, len);
                                }


                                // The streams are closed only on the success path. If read or
                                // write throws, the catch below logs the error, leaves both
                                // streams open, and shows the failure toast.
                                in.close();
                                out.close();


                                // The success message uses the inflated custom toast layout,
                                // placed 150 pixels above the bottom edge.
                                toastLayout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                                CustomTextView txt_toast = (CustomTextView) toastLayout.findViewById(R.id.txt_toast);
                                txt_toast.setText("File saved successfully !");
                                Toast toast = new Toast(StatusSaverPreviewActivity.this.getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 150);
                                toast.setView(toastLayout);
                                toast.show();


                            } else {
                                // A source path that no longer exists gives this message, and
                                // nothing is written.
                                toastLayout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                                ((CustomTextView) toastLayout.findViewById(R.id.txt_toast)).setText("Saving fail, file missing !");
                                Toast toast = new Toast(StatusSaverPreviewActivity.this.getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 150);
                                toast.setView(toastLayout);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Any exception in the block ends here, including a failed list lookup
                            // or stream open, and shows a generic failure message at the same
                            // position.
                            e.printStackTrace();
                            View toastLayout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                            ((CustomTextView) toastLayout.findViewById(R.id.txt_toast)).setText("Saving fail !");
                            ToastHelper.show(new Toast(getApplicationContext()), Gravity.BOTTOM, 0, 150, toastLayout);
                        }
                    }
                });
            }

        });


        findViewById(R.id.btn_repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri photoURI = FileProvider.getUriForFile(StatusSaverPreviewActivity.this, "com.tormerex.livescore.provider", new File(StatusSaverPreviewActivity.this.mediaItems.get(StatusSaverPreviewActivity.this.mediaIndex).path));
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Built like the share intent, except that setPackage limits delivery to
                // activities of one app package.
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.setType(mediaPath.endsWith("mp4") ? "video/*" : "image/*");
                StatusSaverPreviewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Photo"));


            }

        });
    }
}
