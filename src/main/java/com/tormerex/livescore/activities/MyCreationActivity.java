/*
 * Lists files in the output folder under external storage, named from the app_name and output
 * strings, in a two-column grid. Entries are sorted by absolute path in reverse order. An
 * empty-state layout appears when the folder has no entries. The paths go into the static
 * savedPaths list that LocalVideoAdapter receives, and a button leads to ChooseVideoActivity.
 */
package com.tormerex.livescore.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.LocalVideoAdapter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 *
 * MyCreationActivity shows the list of saved output files
 */

public class MyCreationActivity extends AppCompatActivity {


    public LocalVideoAdapter creationAdapter;
    public GridLayoutManager gridLayoutManager;

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public String outputPath;
    public File outputDirectory;

    /**
     * Static, so the list is shared across instances; it is replaced on each create, and stays
     * empty when the output directory has no entries.
     */
    public static ArrayList<String> savedPaths = new ArrayList<>();
    /**
     * Filled only when the directory has entries, and otherwise keeps its value from an earlier
     * create.
     */
    public static File[] savedFiles;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation_activity);

        //Facebook banner add

        AdView adView = new AdView(MyCreationActivity.this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //back button click

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noDataLayout = (LinearLayout) findViewById(R.id.nodatafound);

        recyclerView = (RecyclerView) findViewById(R.id.gridView1);

        // SAVE DIRECTORY PATH

        outputPath = "/" + getResources().getString(R.string.app_name) + "/" + getResources().getString(R.string.output);
        outputDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + outputPath);
        savedPaths = new ArrayList<>();
        // list() is null when the folder is missing or is not a directory, so those cases leave
        // savedPaths empty.
        if (outputDirectory.list() != null &&outputDirectory.list().length > 0) {
            if (outputDirectory.isDirectory()) {
                savedFiles = outputDirectory.listFiles();
                String extension;
                if (savedFiles != null) {
                    for (int i = 0; i < savedFiles.length; i++) {
                        extension = savedFiles[i].toString().substring(savedFiles[i].toString().length() - 4);
                        savedPaths.add(savedFiles[i].getAbsolutePath());
                        // The list is sorted in reverse string order of full paths, so ".../b.mp4"
                        // comes before ".../a.mp4".
                        Collections.sort(savedPaths, Collections.reverseOrder());
                    }
                }
            }
        }

        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        creationAdapter = new LocalVideoAdapter(getApplicationContext(), MyCreationActivity.this, savedPaths);
        recyclerView.setAdapter(creationAdapter);

        // The empty-state layout shows only when no path was collected.
        if (savedPaths.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

        // go to create video screen

        findViewById(R.id.txt_createvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_choose = new Intent(getApplicationContext(), ChooseVideoActivity.class);
                startActivity(go_to_choose);
            }
        });

    }

    // Override back button press

    @Override
    public void onBackPressed() {
        finish();
    }
}
