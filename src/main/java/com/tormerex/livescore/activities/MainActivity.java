/*
 * Works as the hub screen. Each button starts one tool, except the video status entry, which goes
 * through an interstitial first. Back opens an exit sheet that loads a native ad. The clicks are
 * wired once in onCreate, and open binds one fixed Intent to a view. Back builds a new sheet and a
 * new NativeAd each time, and hands MainAdListener the sheet and its loading label.
 */
package com.tormerex.livescore.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.media.InterstitialManager;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.ExitConfirmListener;
import app.ui.callbacks.MainAdListener;
import app.ui.callbacks.MainStatusOpenListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

/**
 * The hub: one entry for each tool. Back asks whether to leave, over a native ad.
 */
public class MainActivity extends AppCompatActivity {
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // This entry starts no activity itself; opening the list is left to the
        // MainStatusOpenListener passed to the interstitial manager's show.
        findViewById(R.id.btn_videostatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialManager.getInstance().show(new MainStatusOpenListener(MainActivity.this));
            }
        });
        open(R.id.btn_downloadedstatus, new Intent(this, DownloadedVideoStatusActivity.class));
        open(R.id.btn_statussaver, new Intent(this, StatusSaverActivity.class));
        // An empty extra makes the saver take a link from the clipboard.
        open(R.id.btn_instasaver, new Intent(this, InstaSaverActivity.class).putExtra("CopyIntent", ""));
        open(R.id.btn_wallpaper, new Intent(this, HDWallpaperActivity.class));
        open(R.id.btn_mycreation, new Intent(this, MyCreationActivity.class));
    }

    /**
     * Binds a click on the view with this id to starting the given Intent; the Intent is built
     * once here and reused on every tap.
     */
    private void open(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }

    /**
     * super.onBackPressed is not called, so Back alone never closes the hub; leaving depends on
     * the exit button's ExitConfirmListener, and cancel on DialogDismissListener.
     */
    @Override
    public void onBackPressed() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheet = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        dialog.setContentView(sheet);
        // Each Back press replaces the nativeAd field with a freshly requested ad, so the field
        // only ever refers to the latest sheet's ad.
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        nativeAd.setAdListener(new MainAdListener(this, sheet, (CustomTextView) sheet.findViewById(R.id.txt_adload)));
        // The listener is set before loadAd so it is in place for the load's callbacks.
        nativeAd.loadAd();
        sheet.findViewById(R.id.btn_exit).setOnClickListener(new ExitConfirmListener(this, dialog));
        sheet.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
