/*
 * Plays a finished video passed in the "videopath" extra and offers three ways to share it. On
 * create it shows a banner ad, cancels notification 1001, starts playback, and deletes the
 * directory whose path is stored under the "path" preference. Each share button wraps the video in
 * a FileProvider URI. Two buttons each target one fixed app package and fall back to a custom
 * toast when that package is missing; the third leaves the target open. A full wake lock is held
 * from onResume to onPause, and onPause also releases all players.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import app.util.ToastHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

public class SavedShareVideoActivity extends AppCompatActivity {
    public DisplayMetrics displayMetrics;
    public String videoPath;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    /**
     * Reports whether a package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent.
     */
    public static boolean isPackageInstalled(SavedShareVideoActivity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // If the player takes the back press, nothing else happens; otherwise MainActivity
        // opens and this screen stays in the back stack.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    @SuppressLint({"WrongConstant", "InvalidWakeLockTag"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.savedsharevideo_activity);
        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        displayMetrics = getResources().getDisplayMetrics();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A full wake lock, acquired on every resume and released on every pause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");
        videoPath = null;
        // Callers must supply "videopath"; the value is passed straight to new File below, which
        // rejects null.
        videoPath = getIntent().getStringExtra("videopath");
        ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancel(1001);

        File videoFile = new File(videoPath);

        JCVideoPlayerStandard videoPlayerStandard = findViewById(R.id.videoplayer);
        // Starts playback from the file path with mode 0 and an empty title.
        videoPlayerStandard.setUp(videoPath, 0, "");
        videoPlayerStandard.startVideo();

        SharedPreferences myPrefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When no path is stored, the placeholder default is used instead. It is trimmed the same
        // way and deleted only if such a file exists.
        String fpath = myPrefs.getString("path", "defaultStringIfNothingFound");
        if (fpath != null) {
            // Drops the stored path's final character before use, so "/a/tmp/" becomes "/a/tmp".
            File dir = new File(fpath.substring(0, fpath.length() - 1));
            if (dir.exists() == true) {
                deleteRecursively(dir);
            }
        }

        findViewById(R.id.btn_whatsappshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits the send to the checked app, so the intent is only started
                // after isPackageInstalled confirms that app exists.
                if (isPackageInstalled(SavedShareVideoActivity.this, "com.whatsapp")) {
                    File videoFile = new File(videoPath);
                    // The authority is the app's package name plus ".provider"; FileProvider
                    // resolves it against a provider declared with that authority.
                    Uri myUri = FileProvider.getUriForFile(SavedShareVideoActivity.this.getApplicationContext(), SavedShareVideoActivity.this.getApplicationContext().getPackageName() + ".provider", videoFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, myUri);
                    share.setPackage("com.whatsapp");
                    share.setType("video/*");
                    startActivity(share);
                    return;
                }

                // When the app is missing, a custom toast layout is inflated and shown at the
                // bottom with a 150 px vertical offset.
                View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                CustomTextView txtToast = layout.findViewById(R.id.txt_toast);
                txtToast.setText("Whatsapp not installed !");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                ToastHelper.show(toast, Gravity.BOTTOM, 0, 150, layout);
            }
        });

        findViewById(R.id.btn_instashare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled(SavedShareVideoActivity.this, "com.instagram.android")) {
                    File videoFile = new File(videoPath);
                    Uri myUri = FileProvider.getUriForFile(SavedShareVideoActivity.this.getApplicationContext(), SavedShareVideoActivity.this.getApplicationContext().getPackageName() + ".provider", videoFile);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, myUri);
                    share.setPackage("com.instagram.android");
                    share.setType("video/*");
                    startActivity(share);
                    return;
                }

                View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                CustomTextView txtToast = layout.findViewById(R.id.txt_toast);
                txtToast.setText("Instagram not installed !");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                ToastHelper.show(toast, Gravity.BOTTOM, 0, 150, layout);
            }
        });

        // No package is set here, so the system resolves which installed app receives the video.
        findViewById(R.id.btn_moreshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File videoFile = new File(videoPath);
                Uri myUri = FileProvider.getUriForFile(SavedShareVideoActivity.this.getApplicationContext(), SavedShareVideoActivity.this.getApplicationContext().getPackageName() + ".provider", videoFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, myUri);
                share.setType("video/*");
                startActivity(share);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        // Pairs with acquire in onResume, so each resume and pause takes and drops the lock once.
        wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    /**
     * Deletes depth first: children go before their directory, because File.delete does not remove
     * a non-empty directory.
     */
    public void deleteRecursively(File fileOrDir) {
        if (fileOrDir.isDirectory())
            for (File child : fileOrDir.listFiles())
                deleteRecursively(child);
        fileOrDir.delete();
    }
}
