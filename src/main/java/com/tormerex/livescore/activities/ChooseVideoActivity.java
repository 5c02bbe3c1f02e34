package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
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

/**
 * Screen that fetches the online video list and shows it in a two-column grid. The four static
 * lists are shared by every instance, so whatever one instance loads stays visible to any other
 * code reading these fields.
 */
public class ChooseVideoActivity extends AppCompatActivity {
    public static ArrayList<DownloadedVideo> blendFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> videoFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> thumbFiles = new ArrayList();
    public static ArrayList<DownloadedVideo> thumbVideoFiles = new ArrayList();
    public static String selectedPath;
    public static String storagePath;
    public VideoListAdapter adapter;
    public LinearLayout loaderLayout;
    public ArrayList<Object> items;
    public RecyclerView recyclerView;
    public String serverPassword = "YOUR_SERVER_PASSWORD";
    public CustomTextView noInternetText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.choosevideo_activity);

        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        noInternetText = findViewById(R.id.txt_nointernet);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
        // The static lists are cleared on each creation so results from an earlier visit are not
        // appended to again.
        videoFiles.clear();
        thumbFiles.clear();
        thumbVideoFiles.clear();
        blendFiles.clear();
        loaderLayout = (LinearLayout) findViewById(R.id.loaderlayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list1);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        // getDir creates the directory if it is missing, so the exists check below is only a
        // fallback.
        File videoDir = new ContextWrapper(getApplicationContext()).getDir("myvideo", 0);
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
        // Cleared on each creation so no earlier selection carries over.
        selectedPath = null;
        // The fetch starts only when connected. Otherwise the loader stays hidden and the grid
        // stays empty.
        if (MediaUtils.isNetworkConnected(this)) {
            loaderLayout.setVisibility(View.VISIBLE);
            new FetchVideosTask().execute("YOUR_FCM_TOKEN");
        }
    }

    public class FetchVideosTask extends AsyncTask {
        public String packageName;

        @Override
        public Object doInBackground(Object[] params) {
            // Runs off the UI thread. It returns the response body as a String, or null on any I/O
            // failure or non-successful HTTP status. params[0] is the token passed to execute().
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
                Response executed = client.newCall(request).execute();
                if (executed.isSuccessful()) {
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
        public void onPostExecute(Object obj) {
            String str2 = "Network error, try again !";
            String str5 = (String) obj;
            super.onPostExecute(str5);
            // A fetch that outlives its screen, as on rotation, leaves the shared lists to the
            // screen that replaced it.
            if (isDestroyed()) {
                return;
            }

            // A null result means doInBackground caught an IOException or got a non-2xx reply.
            // That case falls through to the "Something wrong" toast below.
            if (str5 != null) {
                ArrayList<DownloadedVideo> arrayList2 = videoFiles;
                ArrayList<DownloadedVideo> arrayList3 = new ArrayList();
                try {
                    // The same response string is parsed four times, once per list. A
                    // JSONException in one pass only shows a toast and leaves that list empty; the
                    // other passes still run.
                    JSONObject jSONObject0 = new JSONObject(str5).getJSONObject("data");
                    // getJSONObject throws rather than returning null when "data" is missing, so a
                    // missing key reaches the catch block, not this else branch.
                    if (jSONObject0 != null) {
                        arrayList3.clear();
                        JSONArray jSONArray = jSONObject0.getJSONArray("posts");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String str32 = jSONObject.getString("file_name");
                            // Only the exact suffixes ".mp4" and ".MP4" are accepted. Mixed case
                            // such as ".Mp4" is skipped, and it is skipped in all four lists
                            // alike, so the lists keep the same length and order.
                            if (str32.endsWith(".mp4") || str32.endsWith(".MP4")) {
                                arrayList3.add(new DownloadedVideo(str32, true));
                            }
                        }
                    } else {
                        View inflate = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) inflate.findViewById(R.id.txt_toast)).setText(str2);
                        Context applicationContext = getApplicationContext();
                        Toast toast = new Toast(applicationContext);
                        toast.setDuration(0);
                        toast.setGravity(80, 0, 150);
                        toast.setView(inflate);
                        toast.show();
                    }
                } catch (JSONException e) {
                    View inflate2 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) inflate2.findViewById(R.id.txt_toast)).setText(str2);
                    Context applicationContext2 = getApplicationContext();
                    Toast toast2 = new Toast(applicationContext2);
                    toast2.setDuration(0);
                    toast2.setGravity(80, 0, 150);
                    toast2.setView(inflate2);
                    toast2.show();
                }
                arrayList2.addAll(arrayList3);
                ArrayList<DownloadedVideo> arrayList4 = thumbFiles;
                ArrayList<DownloadedVideo> arrayList5 = new ArrayList();
                try {
                    JSONObject jSONObject2 = new JSONObject(str5).getJSONObject("data");
                    if (jSONObject2 != null) {
                        arrayList5.clear();
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("posts");
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i3);
                            String str6 = jSONObject3.getString("file_name");
                            if (str6.endsWith(".mp4") || str6.endsWith(".MP4")) {
                                String str7 = "/";
                                // The part after the last "/" is the bare file name. With no "/"
                                // at all, lastIndexOf gives -1, so the whole string is taken.
                                String replace = str6.substring(str6.lastIndexOf(str7) + 1);
                                // replace removes every occurrence of the file name, not just the
                                // trailing one. For "a/clip.mp4" this leaves "a/", and the
                                // thumbnail becomes "a/thumbs/clip.png".
                                String replace2 = str6.replace(replace, "");
                                StringBuilder sb = new StringBuilder();
                                if (str6.endsWith(".mp4")) {
                                    // String.replace swaps every ".mp4" in the name, so
                                    // "x.mp4.mp4" turns into "x.png.png".
                                    replace = replace.replace(".mp4", ".png");
                                } else {
                                    if (str6.endsWith(".MP4")) {
                                        replace = replace.replace(".MP4", ".png");
                                    }
                                }
                                sb.append(replace2.toString());
                                sb.append("thumbs");
                                sb.append(str7);
                                sb.append(replace);
                                String sb2 = sb.toString();
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(replace2);
                                sb3.append("thumbs");
                                sb3.append(str7);
                                sb3.append(replace);
                                arrayList5.add(new DownloadedVideo(sb2, true));
                            }
                        }
                    } else {
                        View inflate3 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) inflate3.findViewById(R.id.txt_toast)).setText(str2);
                        Context applicationContext3 = getApplicationContext();
                        Toast toast3 = new Toast(applicationContext3);
                        toast3.setDuration(0);
                        toast3.setGravity(80, 0, 150);
                        toast3.setView(inflate3);
                        toast3.show();
                    }
                } catch (JSONException e2) {
                    View inflate4 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) inflate4.findViewById(R.id.txt_toast)).setText(str2);
                    Context applicationContext4 = getApplicationContext();
                    Toast toast4 = new Toast(applicationContext4);
                    toast4.setDuration(0);
                    toast4.setGravity(80, 0, 150);
                    toast4.setView(inflate4);
                    toast4.show();
                }
                arrayList4.addAll(arrayList5);
                ArrayList<DownloadedVideo> arrayList7 = thumbVideoFiles;
                ArrayList<DownloadedVideo> arrayList8 = new ArrayList();
                try {
                    JSONObject jSONObject4 = new JSONObject(str5).getJSONObject("data");
                    if (jSONObject4 != null) {
                        arrayList8.clear();
                        JSONArray jSONArray3 = jSONObject4.getJSONArray("posts");
                        for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                            JSONObject jSONObject5 = jSONArray3.getJSONObject(i4);
                            String str8 = jSONObject5.getString("file_name");
                            if (str8.endsWith(".mp4") || str8.endsWith(".MP4")) {
                                String str9 = "/";
                                String replace3 = str8.substring(str8.lastIndexOf(str9) + 1);
                                String replace4 = str8.replace(replace3, "");
                                StringBuilder sb4 = new StringBuilder();
                                if (str8.endsWith(".mp4")) {
                                    // The extension is kept as it is. For "a/clip.mp4" the path
                                    // becomes "a/thumbvideo/clip.mp4".
                                    replace3 = replace3.replace(".mp4", ".mp4");
                                } else if (str8.endsWith(".MP4")) {
                                    replace3 = replace3.replace(".MP4", ".MP4");
                                }
                                sb4.append(replace4.toString());
                                sb4.append("thumbvideo");
                                sb4.append(str9);
                                sb4.append(replace3);
                                String sb5 = sb4.toString();
                                StringBuilder sb6 = new StringBuilder();
                                sb6.append(replace4);
                                sb6.append("thumbvideo");
                                sb6.append(str9);
                                sb6.append(replace3);
                                arrayList8.add(new DownloadedVideo(sb5, true));
                            }
                        }
                    } else {
                        View inflate5 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) inflate5.findViewById(R.id.txt_toast)).setText(str2);
                        Context applicationContext5 = getApplicationContext();
                        Toast toast5 = new Toast(applicationContext5);
                        toast5.setDuration(0);
                        toast5.setGravity(80, 0, 150);
                        toast5.setView(inflate5);
                        toast5.show();
                    }
                } catch (JSONException e3) {
                    View inflate6 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) inflate6.findViewById(R.id.txt_toast)).setText(str2);
                    Context applicationContext6 = getApplicationContext();
                    Toast toast6 = new Toast(applicationContext6);
                    toast6.setDuration(0);
                    toast6.setGravity(80, 0, 150);
                    toast6.setView(inflate6);
                    toast6.show();
                }
                arrayList7.addAll(arrayList8);
                ArrayList<DownloadedVideo> arrayList9 = blendFiles;
                ArrayList<DownloadedVideo> arrayList10 = new ArrayList();
                try {
                    JSONObject jSONObject6 = new JSONObject(str5).getJSONObject("data");
                    if (jSONObject6 != null) {
                        arrayList10.clear();
                        JSONArray jSONArray4 = jSONObject6.getJSONArray("posts");
                        for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                            JSONObject jSONObject7 = jSONArray4.getJSONObject(i5);
                            String str10 = jSONObject7.getString("file_name");
                            if (str10.endsWith(".mp4") || str10.endsWith(".MP4")) {
                                String str11 = "/";
                                String replace5 = str10.substring(str10.lastIndexOf(str11) + 1);
                                String replace6 = str10.replace(replace5, "");
                                if (str10.endsWith(".mp4")) {
                                    replace5 = replace5.replace(".mp4", ".png");
                                } else if (str10.endsWith(".MP4")) {
                                    replace5 = replace5.replace(".MP4", ".png");
                                }
                                // For "a/clip.MP4" this gives "a/blend/clip.png".
                                String str12 = replace6.toString() + "blend" + str11 + replace5;
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append(replace6);
                                sb7.append("blend");
                                sb7.append(str11);
                                sb7.append(replace5);
                                arrayList10.add(new DownloadedVideo(str12, true));
                            }
                        }
                    } else {
                        View inflate7 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                        ((CustomTextView) inflate7.findViewById(R.id.txt_toast)).setText(str2);
                        Context applicationContext7 = getApplicationContext();
                        Toast toast7 = new Toast(applicationContext7);
                        toast7.setDuration(0);
                        toast7.setGravity(80, 0, 150);
                        toast7.setView(inflate7);
                        toast7.show();
                    }
                } catch (JSONException e4) {
                    View inflate8 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                    ((CustomTextView) inflate8.findViewById(R.id.txt_toast)).setText(str2);
                    Context applicationContext8 = getApplicationContext();
                    Toast toast8 = new Toast(applicationContext8);
                    toast8.setDuration(0);
                    toast8.setGravity(80, 0, 150);
                    toast8.setView(inflate8);
                    toast8.show();
                }
                arrayList9.addAll(arrayList10);
                // videoFiles is never null here, so this branch always runs. All four lists are
                // reversed together so that index i still refers to the same post in each of them.
                if (videoFiles != null) {
                    Collections.reverse(videoFiles);
                    Collections.reverse(thumbFiles);
                    Collections.reverse(thumbVideoFiles);
                    Collections.reverse(blendFiles);
                    // blendFiles is filled and reversed but is not handed to the adapter.
                    adapter = new VideoListAdapter(getApplicationContext(), videoFiles, thumbVideoFiles, thumbFiles);
                    recyclerView.setAdapter(adapter);
                }
                // 8 is View.GONE. The loader is also hidden on the error path below.
                loaderLayout.setVisibility(8);
                return;
            }
            View inflate9 = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            ((CustomTextView) inflate9.findViewById(R.id.txt_toast)).setText("Something wrong, try again !");
            Context applicationContext9 = getApplicationContext();
            Toast toast9 = new Toast(applicationContext9);
            toast9.setDuration(0);
            toast9.setGravity(80, 0, 150);
            toast9.setView(inflate9);
            toast9.show();
            loaderLayout.setVisibility(8);
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, which reads packageName as the
            // "package" form field. Without it, packageName would still be null when the request
            // is built.
            packageName=getString(R.string.onlinefolder);
        }
    }
}
