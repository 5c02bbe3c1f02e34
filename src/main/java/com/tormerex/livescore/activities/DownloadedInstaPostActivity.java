package com.tormerex.livescore.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FileAdapter;
import app.ui.listeners.FileClickListener;
import app.media.MediaUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists every entry in MediaUtils.saveDir and opens it through FileAdapter. The empty-state text
 * is set in onCreate and again on each resume.
 */
public class DownloadedInstaPostActivity extends AppCompatActivity implements FileClickListener {


    public ArrayList<File> files;
    public FileAdapter adapter;
    public RecyclerView recyclerView;
    public CustomTextView noDataText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedinstapost_activity);

        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        noDataText=(CustomTextView)findViewById(R.id.nodatafound);
        recyclerView = findViewById(R.id.rv_fileList);
        loadFiles();
        if (files.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        }else{
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * The list is rebuilt from disk on each call. If listFiles returns null, meaning the directory
     * is missing or unreadable, files stays empty and no adapter is set.
     */
    public final void loadFiles() {
        files = new ArrayList<>();
        File[] file = MediaUtils.saveDir.listFiles();
        if (file == null)
            return;
        for (File value : file) {
            files.add(value);
        }

        adapter = new FileAdapter(this, files, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that files added or removed while the screen was hidden show up, and the
        // empty-state text with them.
        loadFiles();
        noDataText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
