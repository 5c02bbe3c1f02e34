/*
 * Lists the plain files in Constants.storageDir on a background thread and shows them in a grid
 * through StatusGridAdapter. onCreate starts LoadStatusTask once. The progress bar is shown in
 * onPreExecute and hidden in onPostExecute, which also reverses the list, sets the adapter and
 * toggles the empty-state text. Nothing reloads the list on resume, so files added later appear
 * only when the screen is created again.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.StatusGridAdapter;
import app.media.Constants;
import app.models.StatusItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadedVideoStatusActivity extends AppCompatActivity {

    public GridView gridView;
    public StatusGridAdapter adapter;
    public ProgressBar progressBar;
    public CustomTextView noDataText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedvideostatus_activity);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        gridView = findViewById(R.id.myGridView);
        progressBar = findViewById(R.id.progressbar);
        noDataText=(CustomTextView)findViewById(R.id.nodatafound);
        new LoadStatusTask().execute();
    }

    public class LoadStatusTask extends AsyncTask<String, String, String> {

        /**
         * Filled on the worker thread and read only in onPostExecute, which AsyncTask runs after
         * doInBackground has finished.
         */
        public ArrayList<StatusItem> statuses = new ArrayList<>();

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strings) {
            // If the folder is missing, the list stays empty and onPostExecute shows the no-data
            // text.
            File file = new File(Constants.storageDir);
            if (file.exists()) {
                File[] f = file.listFiles();
                // listFiles() returns null when the folder cannot be read
                if (f != null) {
                    for (File aF : f) {

                        // Subfolders are skipped, and the grid holds only files directly inside
                        // the folder.
                        if (!aF.isDirectory()) {
                            if (aF.exists()) {
                                StatusItem statusItem = new StatusItem();
                                statusItem.path = aF.getPath();
                                statuses.add(statusItem);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            progressBar.setVisibility(View.GONE);
            // Reverses the listFiles order, which the platform does not guarantee to be sorted.
            Collections.reverse(statuses);

            adapter = new StatusGridAdapter(DownloadedVideoStatusActivity.this, statuses);
            gridView.setAdapter(adapter);
            // Empty covers a missing folder, an unreadable folder and a folder holding only
            // subfolders.
            if (statuses.isEmpty()) {
                noDataText.setVisibility(View.VISIBLE);
            }else{
                noDataText.setVisibility(View.GONE);
            }
        }
    }


}
