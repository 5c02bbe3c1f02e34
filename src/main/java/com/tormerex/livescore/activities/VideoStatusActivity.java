/*
 * Builds the status list screen: a banner ad, a two-column grid backed by videoList, and one GET
 * request queued on the app's shared request queue. The adapter is bound to videoList before the
 * request is sent. The progress bar is shown first. Both response listeners are given this
 * activity, whose public fields expose the list, adapter and progress bar they can reach.
 */
package com.tormerex.livescore.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoStatusAdapter;
import app.models.VideoStatus;
import app.ui.callbacks.VideoStatusErrorListener;
import app.ui.callbacks.VideoStatusResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.App;
import com.tormerex.livescore.R;

import java.util.ArrayList;

/**
 * Lists the video statuses of the server; a tap opens VideoPlayActivity.
 */
public class VideoStatusActivity extends AppCompatActivity {

    /**
     * False when the player streams a status of this list, true when it plays a downloaded file.
     */
    public static boolean isActive;
    /**
     * The adapter holds this same list object, so it has to be changed in place rather than
     * replaced for the grid to see new items.
     */
    public ArrayList<VideoStatus> videoList = new ArrayList<>();
    public VideoStatusAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videostatus_activity);

        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        adapter = new VideoStatusAdapter(videoList, VideoStatusActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(adapter);
        // Shown before the request is queued so the spinner covers the whole wait.
        progressBar.setVisibility(View.VISIBLE);

        String url = "https://videostatus.example/get_video_status.php";
        StringRequest request = new StringRequest(Request.Method.GET, url, new VideoStatusResponseListener(VideoStatusActivity.this), new VideoStatusErrorListener(VideoStatusActivity.this));
        // Zero max retries means a single attempt, so any failure goes straight to
        // VideoStatusErrorListener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App app = App.getInstance();
        // The tag groups this request with others carrying the app's logTag, so the queue can
        // cancel them together by tag.
        request.setTag(app.logTag);
        app.getRequestQueue().add(request);
    }
}
