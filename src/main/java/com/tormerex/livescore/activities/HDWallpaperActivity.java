package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.WallpaperAdapter;
import app.models.Wallpaper;
import app.ui.callbacks.WallpaperErrorListener;
import app.ui.callbacks.WallpaperResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.App;
import com.tormerex.livescore.R;

import java.util.ArrayList;

/**
 *
 * HDWallpaperActivity is activity for show Hd wallpaper list
 */

public class HDWallpaperActivity extends AppCompatActivity {

    /**
     * Two-column grid used by the wallpaper list; created in onCreate before the adapter is
     * attached.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * Backing list handed to the adapter; it starts empty, so the grid shows nothing until the
     * response listener fills it.
     */
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    public WallpaperAdapter wallpaperAdapter;
    public RecyclerView recyclerView;
    public ProgressBar loadingProgressBar;
    public Request jsonObjReq;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdwallpaper_activity);

        //Facebook banner add

        AdView adView = new AdView(HDWallpaperActivity.this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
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

        //initializing

        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewlatest);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loadingprogressbar);

        // Two spans per row, laid out vertically and not reversed.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        wallpaperAdapter = new WallpaperAdapter(wallpapers, HDWallpaperActivity.this);

        //setting values to recycler layout

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wallpaperAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The spinner is shown before the request is queued, so it is visible for the whole round
        // trip.
        loadingProgressBar.setVisibility(View.VISIBLE);

        //request for get wallpaper detail

        String url = "https://wallpapers.example/get_wallpaper.php";


        // Response and error listeners both hold this activity, so they can update the list and
        // the spinner when the request completes.
        jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new WallpaperResponseListener(HDWallpaperActivity.this), new WallpaperErrorListener(HDWallpaperActivity.this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));

        // Adding request to request queue
        App app = App.getInstance();
        // Tagging with the app-wide request tag groups this request with others that share the tag
        // on the shared queue.
        jsonObjReq.setTag(app.logTag);
        app.getRequestQueue().add(jsonObjReq);


    }

    // Override back button press

    @Override
    public void onBackPressed() {
        // Back simply finishes; the request is cancelled at destroy.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled request reaches neither listener, so they no longer hold this activity.
        jsonObjReq.cancel();
    }
}
