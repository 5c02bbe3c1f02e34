/*
 * Plays a video in one of two modes, chosen when the screen is created: a local file given by path
 * in the intent, which shows the share buttons, or a remote URL with a name, which shows a
 * download button. A native ad loads alongside playback. A download click shows an interstitial
 * first. Only after it is dismissed does VideoDownloadTask fetch the URL on a background thread
 * into the storage folder and report the outcome with a custom toast.
 */
package com.tormerex.livescore.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.media.Constants;
import app.media.InterstitialManager;
import app.ui.callbacks.VideoPlayAdListener;
import app.util.ToastHelper;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoPlayActivity extends AppCompatActivity {
    public VideoView videoView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;
    public CustomTextView downloadText;
    public LinearLayout shareLayout;
    /**
     * videoUrl and videoName are filled only in URL mode, and videoPath only in local-file mode.
     * The share handlers read videoPath, so they depend on the share layout being visible only in
     * local-file mode.
     */
    public String videoUrl,videoName,videoPath;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplay_activity);

        CustomTextView adLoadingText = findViewById(R.id.txt_adload);
        // The listener is given this activity and the loading label. loadAd returns at once, and
        // the outcome arrives later through that listener, so playback setup is not held up.
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        nativeAd.setAdListener(new VideoPlayAdListener(VideoPlayActivity.this, adLoadingText));
        nativeAd.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoView = findViewById(R.id.videoview);
        downloadText= findViewById(R.id.txt_download);
        shareLayout = findViewById(R.id.sharelayout);

        // The mode comes from a static flag on VideoStatusActivity rather than from the intent, so
        // it reflects whatever that flag holds when this screen starts.
        if (VideoStatusActivity.isActive){
            downloadText.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            videoPath = intent.getStringExtra(Constants.videoPathKey);
            videoView.setVideoPath(videoPath);
            // Each mode builds its own MediaController anchored to the VideoView, so the playback
            // controls attach to it.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }
        else{
            downloadText.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            // URL mode needs an extras bundle with string entries "videourl" and "videoname". A
            // missing bundle throws on the next line.
            Bundle extras = getIntent().getExtras();
            videoUrl = (String) extras.get("videourl");
            videoName = (String) extras.get("videoname");
            Uri url = Uri.parse(videoUrl);
            videoView.setVideoURI(url);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }
        findViewById(R.id.txt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts only in onDismissed, so the interstitial is closed before
                // the progress dialog appears. The empty-string argument is ignored by
                // doInBackground.
                InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        new VideoDownloadTask().execute("");
                    }
                });
            }
        });
        //btn_moreshare
        findViewById(R.id.btn_moreshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // FileProvider turns the file path into a content URI. The authority, package name
                // plus ".provider", must match a provider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException. The two targeted share buttons
                // below rely on the same rule.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPlayActivity.this, getPackageName() + ".provider", new File(videoPath)));
                startActivity(shareIntent);
            }
        });
        //btn_whatsappshare
        findViewById(R.id.btn_whatsappshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setPackage limits the send to one app package. If that app is not installed,
                // startActivity throws ActivityNotFoundException.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPlayActivity.this, getPackageName() + ".provider", new File(videoPath)));
                startActivity(shareIntent);
            }
        });
        //btn_instashare
        findViewById(R.id.btn_instashare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoPlayActivity.this, getPackageName() + ".provider", new File(videoPath)));
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Uses untyped AsyncTask parameters. The result is the written File, or null on failure, and
     * onPostExecute turns that into the success or failure message.
     */
    public class VideoDownloadTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // Shows an indeterminate dialog. Because it is cancelable, the user can hide it, but
            // that does not stop the task, which still reaches onPostExecute.
            progressDialog = ProgressDialog.show(VideoPlayActivity.this, null, "Please Wait ! Video Downloading ...", true);
            progressDialog.setCancelable(true);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The file takes videoName plus ".mp4", so "goal" becomes "goal.mp4". A null name
            // gives "null.mp4".
            String fileName =videoName+".mp4";
            try {
                String directory = Constants.storageDir;
                File folder = new File(directory);
                // mkdir creates only the last folder level, and its result is ignored. If the
                // folder cannot exist, opening the output stream fails and the task returns null.
                folder.mkdir();

                File videoFile = new File(folder, fileName);
                // Comparing canonical paths rejects names that leave the folder. For example,
                // "../x" resolves beside the folder, fails the prefix check, and the task reports
                // failure before any network call.
                if (!videoFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid video name: " + videoName);
                }

                HttpURLConnection urlConnection = (HttpURLConnection) new URL(videoUrl)
                        .openConnection();

                urlConnection.setRequestMethod("GET");
                // Output stays off: with it on, the GET would be sent as a POST.
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                //both streams are closed when complete or failed; no file is made for an error reply //
                try (InputStream inputStream = urlConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(videoFile)) {
                    // Copies in 1 KB chunks. The loop ends when read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0; //used to store a temporary size of the buffer

                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                }
                return videoFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null tells onPostExecute that the download failed.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread, so it can dismiss the dialog and build the toast view
            // directly.
            progressDialog.dismiss();
            LayoutInflater inflater = getLayoutInflater();
            // Inflates the custom_toast layout, sets its text from the result, and hands it to
            // ToastHelper with bottom gravity and the values 0 and 150.
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) findViewById(R.id.custom_toast_layout));
            CustomTextView text = (CustomTextView) layout.findViewById(R.id.txt_toast);
            text.setText(result != null ? "Video download successfully !" : "Video download failed !");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            ToastHelper.show(toast,Gravity.BOTTOM,0,150, layout);
        }
    }
}
