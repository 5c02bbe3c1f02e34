/*
 * Shows the splash layout full screen, starts loading the shared interstitial, and routes onward
 * after a fixed delay. The InterstitialManager singleton receives a new ad here and its loading
 * flag is set, so later show calls in other screens use this ad. Without both storage permissions
 * on API 23+, it opens PermissionActivity; otherwise it shows the interstitial and opens
 * MainActivity only once that is dismissed.
 */
package com.tormerex.livescore.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.media.InterstitialListener;
import app.media.InterstitialManager;

import com.facebook.ads.InterstitialAd;
import com.tormerex.livescore.R;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        InterstitialManager interstitialManager = InterstitialManager.getInstance();
        interstitialManager.interstitialAd = new InterstitialAd(this, getString(R.string.Fb_int_id));
        interstitialManager.interstitialAd.loadAd();
        // Marks the shared ad as loading so the manager knows a load is in progress; the listener
        // set next receives the manager itself.
        interstitialManager.loading = true;
        interstitialManager.interstitialAd.setAdListener(new InterstitialListener(interstitialManager));

        // Installs a VM policy with no checks enabled, replacing any earlier VM policy for the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The delay is in milliseconds, so routing happens five seconds after creation.
        int timeout = 5000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before API 23 the permissions are granted at install, so the check is skipped.
                // From API 23, missing either read or write access sends the user to
                // PermissionActivity.
                boolean shouldRequestStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

                if (shouldRequestStoragePermission) {
                    startActivity(new Intent(SplashScreenActivity.this.getApplicationContext(), PermissionActivity.class));
                    finish();
                } else {
                    InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            startActivity(new Intent(SplashScreenActivity.this.getApplicationContext(), MainActivity.class));
                            finish();
                        }
                    });
                }
            }
        }, timeout);
    }
}
