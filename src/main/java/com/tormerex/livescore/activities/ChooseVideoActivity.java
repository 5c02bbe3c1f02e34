/*
 * Fetches a list of posts from a remote endpoint and shows the video entries in a two-column grid.
 * onCreate clears the four static lists and sets up the grid. If MediaUtils reports a connection,
 * it starts FetchVideosTask. The task's onPreExecute reads the package name, doInBackground sends
 * a form POST with OkHttp, and onPostExecute parses the same JSON four times. Each pass keeps only
 * file names ending in ".mp4" or ".MP4" and appends one derived path per kept post to its own
 * static list, so index i in every list refers to the same post. The lists are then reversed
 * together, and three of them are handed to VideoListAdapter.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VideoListAdapter;
import app.media.MediaUtils;
import app.models.DownloadedVideo;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseVideoActivity extends AppCompatActivity {
    /**
     * Static so other screens can read the fetched results after this one builds them. onCreate
     * clears all four before a new fetch, because onPostExecute only appends with addAll.
     */
    public static ArrayList<DownloadedVideo> blendFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> videoFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> thumbFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> thumbVideoFiles = new ArrayList();
    /**
     * Reset to null on every onCreate, so no earlier choice carries into a new visit to this
     * screen.
     */
    public static String selectedPath;
    /**
     * Set in onCreate to the external storage root, then the app_name string, then a trailing
     * slash, for example "<root>/<app_name>/".
     */
    public static String storagePath;
    public VideoListAdapter adapter;
    public LinearLayout loaderLayout;
    public ArrayList<Object> items;
    public RecyclerView recyclerView;
    /**
     * Sent as the "password" form field of every fetch.
     */
    public String serverPassword = "YOUR_SERVER_PASSWORD";
    public CustomTextView noInternetText;

    /**
     * Finishes the screen instead of using the default back handling. The back image in the layout
     * calls this too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.choosevideo_activity);

        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        noInternetText = findViewById(R.id.txt_nointernet);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected. The result only
        // toggles noInternetText; whether the fetch starts is decided separately by
        // MediaUtils.isNetworkConnected below.
        boolean isconnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (isconnected) {
            noInternetText.setVisibility(View.GONE);

        } else {
            noInternetText.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must run before the fetch starts, otherwise a re-created screen would append a second
        // copy of every entry to lists that still hold the last results.
        videoFiles.clear();
        thumbFiles.clear();
        thumbVideoFiles.clear();
        blendFiles.clear();
        loaderLayout = (LinearLayout) findViewById(R.id.loaderlayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list1);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Private app folder, created here if it is missing.
        File videoDir = new ContextWrapper(getApplicationContext()).getDir("myvideo", MODE_PRIVATE);
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append("/");
        sb.append(getResources().getString(R.string.app_name));
        sb.append("/");
        storagePath = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStorageDirectory());
        sb2.append("/");
        sb2.append(getResources().getString(R.string.app_name));
        sb2.append("/");
        sb2.toString();
        selectedPath = null;
        // With no connection, the loader stays hidden and the grid keeps no adapter, so only
        // noInternetText explains the empty screen.
        if (MediaUtils.isNetworkConnected(this)) {
            loaderLayout.setVisibility(View.VISIBLE);
            // This argument reaches doInBackground as params[0] and is sent as the "token" form
            // field.
            new FetchVideosTask().execute("YOUR_FCM_TOKEN");
        }
    }

    /**
     * Raw AsyncTask: onPreExecute on the main thread, then doInBackground on a worker thread, then
     * onPostExecute on the main thread with doInBackground's return value.
     */
    public class FetchVideosTask extends AsyncTask {
        /**
         * Filled in onPreExecute, which always runs before doInBackground reads it for the
         * "package" field.
         */
        public String packageName;

        @Override
        public Object doInBackground(Object[] params) {
            OkHttpClient client = new OkHttpClient();
            String response = null;
            try {
                Request request = new Request.Builder()
                        .url("https://videostatus.example/getvideostatusfortest.php")
                        .post(new FormBody.Builder()
                                .add("package", packageName)
                                .add("password", serverPassword)
                                .add("token", params[0].toString())
                                .build())
                        .build();
                // A blocking call, which is allowed here only because doInBackground runs off the
                // main thread.
                Response executed = client.newCall(request).execute();
                // For a non-2xx status the response is closed and an IOException is thrown into
                // the catch below. Both that and a network failure leave response null, which
                // onPostExecute turns into the "Something wrong" toast.
                if (executed.isSuccessful()) {
                    // OkHttp's string() reads the whole body and closes it.
                    response = executed.body().string();
                } else {
                    executed.close();
                    throw new IOException("Unexpected code " + executed);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        public void onPostExecute(Object result) {
            String networkError = "Network error, try again !";
            String response = (String) result;
            super.onPostExecute(response);
            // A fetch that outlives its screen, as on rotation, leaves the shared lists to the
            // screen that replaced it.
            if (isDestroyed()) {
                return;
            }

            if (response != null) {
                ArrayList<DownloadedVideo> videos = new ArrayList();
                try {
                    // Expects {"data":{"posts":[{"file_name":"..."}]}}. A missing key or a wrong
                    // type throws JSONException. Posts already added in this pass stay in the list
                    // and are still appended below. Every pass stops at the same post, so the four
                    // lists keep equal lengths.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    if (data != null) {
                        videos.clear();
                        JSONArray posts = data.getJSONArray("posts");
                        for (int i = 0; i < posts.length(); i++) {
                            JSONObject post = posts.getJSONObject(i);
                            String fileName = post.getString("file_name");
                            // The match is case-sensitive on exactly these two endings, so
                            // "clip.Mp4" is skipped in all four passes alike.
                            if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                                videos.add(new DownloadedVideo(fileName, true));
                            }
                        }
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 150);
                        toast.setView(layout);
                        toast.show();
                    }
                } catch (JSONException e) {
                    View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(layout);
                    toast.show();
                }
                // Appends the video paths, unchanged, to the shared list.
                videoFiles.addAll(videos);
                // Second pass: builds the thumbnail image path for each kept post.
                ArrayList<DownloadedVideo> thumbs = new ArrayList();
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    if (data != null) {
                        thumbs.clear();
                        JSONArray posts = data.getJSONArray("posts");
                        for (int i = 0; i < posts.length(); i++) {
                            JSONObject post = posts.getJSONObject(i);
                            String fileName = post.getString("file_name");
                            if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                                // Splits on the last slash. For "a/b/clip.mp4", name is
                                // "clip.mp4", and folder is what remains after removing every
                                // occurrence of the name, here "a/b/".
                                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                                String folder = fileName.replace(name, "");
                                StringBuilder thumbPath = new StringBuilder();
                                // Swaps the video extension for ".png". replace acts on every
                                // occurrence in the name, so "x.mp4.mp4" would become "x.png.png".
                                if (fileName.endsWith(".mp4")) {
                                    name = name.replace(".mp4", ".png");
                                } else {
                                    if (fileName.endsWith(".MP4")) {
                                        name = name.replace(".MP4", ".png");
                                    }
                                }
                                thumbPath.append(folder);
                                thumbPath.append("thumbs");
                                thumbPath.append("/");
                                thumbPath.append(name);
                                // For "a/b/clip.mp4" this adds "a/b/thumbs/clip.png".
                                thumbs.add(new DownloadedVideo(thumbPath.toString(), true));
                            }
                        }
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 150);
                        toast.setView(layout);
                        toast.show();
                    }
                } catch (JSONException e) {
                    View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(layout);
                    toast.show();
                }
                thumbFiles.addAll(thumbs);
                // Third pass: builds a path to a preview video in a "thumbvideo" subfolder. The
                // name keeps its original extension.
                ArrayList<DownloadedVideo> thumbVideos = new ArrayList();
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    if (data != null) {
                        thumbVideos.clear();
                        JSONArray posts = data.getJSONArray("posts");
                        for (int i = 0; i < posts.length(); i++) {
                            JSONObject post = posts.getJSONObject(i);
                            String fileName = post.getString("file_name");
                            if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                                String folder = fileName.replace(name, "");
                                StringBuilder thumbVideoPath = new StringBuilder();
                                if (fileName.endsWith(".mp4")) {
                                    name = name.replace(".mp4", ".mp4");
                                } else if (fileName.endsWith(".MP4")) {
                                    name = name.replace(".MP4", ".MP4");
                                }
                                // For "a/b/clip.mp4" this builds "a/b/thumbvideo/clip.mp4".
                                thumbVideoPath.append(folder);
                                thumbVideoPath.append("thumbvideo");
                                thumbVideoPath.append("/");
                                thumbVideoPath.append(name);
                                thumbVideos.add(new DownloadedVideo(thumbVideoPath.toString(), true));
                            }
                        }
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 150);
                        toast.setView(layout);
                        toast.show();
                    }
                } catch (JSONException e) {
                    View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(layout);
                    toast.show();
                }
                thumbVideoFiles.addAll(thumbVideos);
                // Fourth pass: builds a ".png" path in a "blend" subfolder.
                ArrayList<DownloadedVideo> blends = new ArrayList();
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    if (data != null) {
                        blends.clear();
                        JSONArray posts = data.getJSONArray("posts");
                        for (int i = 0; i < posts.length(); i++) {
                            JSONObject post = posts.getJSONObject(i);
                            String fileName = post.getString("file_name");
                            if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                                String folder = fileName.replace(name, "");
                                if (fileName.endsWith(".mp4")) {
                                    name = name.replace(".mp4", ".png");
                                } else if (fileName.endsWith(".MP4")) {
                                    name = name.replace(".MP4", ".png");
                                }
                                // For "a/b/clip.MP4" this gives "a/b/blend/clip.png".
                                String blendPath = folder + "blend" + "/" + name;
                                blends.add(new DownloadedVideo(blendPath, true));
                            }
                        }
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 150);
                        toast.setView(layout);
                        toast.show();
                    }
                } catch (JSONException e) {
                    View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText(networkError);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(layout);
                    toast.show();
                }
                blendFiles.addAll(blends);
                // All four lists are reversed together, so the index alignment between them
                // survives. The adapter shows posts in the reverse of the server's order.
                if (videoFiles != null) {
                    Collections.reverse(videoFiles);
                    Collections.reverse(thumbFiles);
                    Collections.reverse(thumbVideoFiles);
                    Collections.reverse(blendFiles);
                    // Gets the videos, the preview videos and the thumbnails. blendFiles is only
                    // kept in its static field for other code to read.
                    adapter = new VideoListAdapter(getApplicationContext(), videoFiles, thumbVideoFiles, thumbFiles);
                    recyclerView.setAdapter(adapter);
                }
                // The loader is also hidden on the error path below.
                loaderLayout.setVisibility(View.GONE);
                // Returns early so the error toast below is shown only for a null response.
                return;
            }
            // Reached only when doInBackground returned null, after a network failure or a non-2xx
            // status.
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            ((CustomTextView) layout.findViewById(R.id.txt_toast)).setText("Something wrong, try again !");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(layout);
            toast.show();
            loaderLayout.setVisibility(View.GONE);
        }


        /**
         * Runs on the main thread before the request, where reading the string resource needs the
         * activity.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            packageName=getString(R.string.onlinefolder);
        }
    }
}
