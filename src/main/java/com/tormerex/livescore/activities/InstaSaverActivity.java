/*
 * Takes an Instagram post address from the field, from the "CopyIntent" extra or from the
 * clipboard, checks it, and fetches the post's JSON through RequestHelper once the interstitial is
 * dismissed. The query is replaced by "?__a=1" before the request. The reply reaches the inner
 * observer requestListener. It collects the post's media, one file or all of its children, and
 * downloads each one on a background thread into MediaUtils.saveDir. It shows a toast when all are
 * saved. RequestHelper is a static, lazily made singleton whose static activity reference is set
 * in onCreate and cleared in onDestroy, where the observer is also disposed. onResume refills the
 * field from the clipboard whenever the screen returns.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.media.InterstitialManager;
import app.media.MediaUtils;
import app.media.RequestHelper;
import app.models.InstaSaverItem;
import app.ui.callbacks.InstaSaverAdListener;
import app.ui.callbacks.InstaSaverItemAdapter;
import app.util.ToastHelper;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomEditText;
import com.tormerex.livescore.common.CustomTextView;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 *
 * InstaSaverActivity requests instagram post data for an entered or pasted url
 */

public class InstaSaverActivity extends AppCompatActivity {

    public CustomEditText urlEditText;
    /**
     * Fetched in onCreate and again in onResume; fillUrlFromClipboard reads the clip through it.
     */
    public ClipboardManager clipboardManager;
    /**
     * Same object as RequestHelper.instance; fetchPostData skips the request while this is null.
     */
    public RequestHelper requestHelper;
    public RelativeLayout adView;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instasaver_activity);

        //Facebook native add
        CustomTextView txtAd=(CustomTextView)findViewById(R.id.txt_adload);
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        // The listener is given this activity and the ad-loading text view.
        nativeAd.setAdListener(new InstaSaverAdListener(InstaSaverActivity.this,txtAd));
        nativeAd.loadAd();

        //back button

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // linked to downloaded creation

        findViewById(R.id.gocreationlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of already downloaded posts.
                Intent go_to_creation_activity=new Intent(getApplicationContext(),DownloadedInstaPostActivity.class);
                startActivity(go_to_creation_activity);
            }
        });

        // initializing clipboardmanager and RequestHelper instance

        if (RequestHelper.instance == null) {
            RequestHelper.instance = new RequestHelper();
        }
        // The static activity reference is overwritten on each create, so the helper always points
        // at the newest instance; it is cleared at destroy.
        RequestHelper.activity = this;
        requestHelper = RequestHelper.instance;
        urlEditText = (CustomEditText)findViewById(R.id.edittext_instagramurl);
        // The save folder is ensured here and again just before each fetch.
        MediaUtils.ensureDirExists();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //Instagram open from here

        findViewById(R.id.img_instaopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PackageManager packageManager=getApplicationContext().getPackageManager();
                // Returns null when Instagram is not installed or has no launcher activity, which
                // leads to the toast branch.
                Intent instagram_open=packageManager.getLaunchIntentForPackage("com.instagram.android");
                if (instagram_open != null) {
                    startActivity(instagram_open);

                } else {

                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.custom_toast_layout));
                    CustomTextView txt_toast= (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                    txt_toast.setText("This app not installed !");
                    final Toast toastInstagram=new Toast(getApplicationContext());
                    toastInstagram.setDuration(Toast.LENGTH_SHORT);
                    toastInstagram.setGravity(Gravity.BOTTOM,0,150);
                    toastInstagram.setView(toastLayoutInstagram);
                    toastInstagram.show();
                }
            }
        });

        //download button click

        findViewById(R.id.txt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String instaurl=urlEditText.getText().toString();
                if(instaurl.equals("")){

                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.custom_toast_layout));
                    CustomTextView txt_toast= (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                    txt_toast.setText("Please enter url !");
                    final Toast toastInstagram=new Toast(getApplicationContext());
                    toastInstagram.setDuration(Toast.LENGTH_SHORT);
                    toastInstagram.setGravity(Gravity.BOTTOM,0,150);
                    toastInstagram.setView(toastLayoutInstagram);
                    toastInstagram.show();

                }
                else if(!Patterns.WEB_URL.matcher(instaurl).matches()){

                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.custom_toast_layout));
                    CustomTextView txt_toast= (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                    txt_toast.setText("Please enter valid url !");
                    final Toast toastInstagram=new Toast(getApplicationContext());
                    toastInstagram.setDuration(Toast.LENGTH_SHORT);
                    toastInstagram.setGravity(Gravity.BOTTOM,0,150);
                    toastInstagram.setView(toastLayoutInstagram);
                    toastInstagram.show();

                }
                else{
                    // The fetch runs only inside the dismiss callback, so nothing is requested
                    // until InterstitialManager reports the dismissal.
                    InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            try {
                                MediaUtils.ensureDirExists();
                                // The field is read again at dismissal time, so any edit made
                                // while the ad was shown is what gets fetched.
                                if (new URL(urlEditText.getText().toString()).getHost().equals("www.instagram.com")) {
                                    fetchPostData(urlEditText.getText().toString());
                                } else {

                                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                                    CustomTextView txt_toast = (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                                    txt_toast.setText("Please enter valid url !");
                                    final Toast toastInstagram = new Toast(getApplicationContext());
                                    toastInstagram.setDuration(Toast.LENGTH_SHORT);
                                    toastInstagram.setGravity(Gravity.BOTTOM, 0, 150);
                                    toastInstagram.setView(toastLayoutInstagram);
                                    toastInstagram.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An address without a scheme is no URL here, so it gets the same toast.
                                View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                                ((CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast)).setText("Please enter valid url !");
                                ToastHelper.show(new Toast(getApplicationContext()), Gravity.BOTTOM, 0, 150, toastLayoutInstagram);
                            }
                        }
                    });
                }
            }
        });

        //Paste link

        findViewById(R.id.txt_pastelink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fill as onResume: the field is cleared and then refilled from the extra or
                // the clipboard.
                pasteLink(InstaSaverActivity.this);
            }
        });

    }

    //Paste link to url edittext

    public static void pasteLink(InstaSaverActivity instaSaverActivity) {
        // Static entry point that only delegates to the instance method.
        instaSaverActivity.fillUrlFromClipboard();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the observer stops further callbacks from the request reaching this finished
        // activity.
        requestListener.dispose();
        RequestHelper.activity = null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the field is filled on first show and on
        // every return.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        fillUrlFromClipboard();
    }

    /**
     * One observer per activity, created before onCreate runs and passed to every request this
     * screen makes.
     */
    public InstaSaverItemListener requestListener = new InstaSaverItemListener();

    public class InstaSaverItemListener extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject json) {
            // Progress is hidden first, so it disappears even when parsing below fails.
            MediaUtils.hideProgress(InstaSaverActivity.this);
            try {
                // The JSON is turned back into a string and parsed with the type from
                // InstaSaverItemAdapter. Only graphql.shortcode_media is used. A missing field
                // throws, and the outer catch prints it without a toast.
                InstaSaverItem.Media media = ((InstaSaverItem) new Gson().fromJson(json.toString(), new InstaSaverItemAdapter(this).getType())).graphql.shortcode_media;
                // A post of several files lists them as children; a single file is the post itself.
                final List<InstaSaverItem.Media> nodes = new ArrayList<>();
                // For example, a sidecar post with three edges yields three nodes; a post without
                // children yields one node, the media itself.
                if (media.edge_sidecar_to_children == null) {
                    nodes.add(media);
                } else {
                    for (InstaSaverItem.Edge edge : media.edge_sidecar_to_children.edges) {
                        nodes.add(edge.node);
                    }
                }
                // The files are downloaded off the main thread into saveDir, each under its URL's
                // file name; the toast follows once all are saved.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (InstaSaverItem.Media node : nodes) {
                                // A video node uses video_url and any other node uses display_url.
                                // The saved name is the last path segment, so a path ending in
                                // "/abc.jpg" is saved as "abc.jpg", and a later file with the same
                                // name overwrites it.
                                URL url = new URL(node.is_video ? node.video_url : node.display_url);
                                // Both streams close even on failure. An exception ends the loop,
                                // so files saved before it remain and no success toast is shown.
                                try (Source in = Okio.source(url.openStream());
                                     BufferedSink out = Okio.buffer(Okio.sink(new File(MediaUtils.saveDir, new File(url.getPath()).getName())))) {
                                    out.writeAll(in);
                                }
                            }
                            // The toast has to be built on the main thread, since this runs on the
                            // download thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
                                    CustomTextView txt_toast = (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                                    txt_toast.setText("Post downloaded successfully !");
                                    ToastHelper.show(new Toast(getApplicationContext()), Gravity.BOTTOM, 0, 150, toastLayoutInstagram);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            // A failed request only hides progress and prints the error; the user sees no message.
            MediaUtils.hideProgress(InstaSaverActivity.this);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Completion only hides the progress indicator.
            MediaUtils.hideProgress(InstaSaverActivity.this);
        }
    }

    @SuppressLint("WrongConstant")
    public final void fillUrlFromClipboard() {
        try {
            urlEditText.setText("");
            // A missing or empty "CopyIntent" extra takes the clipboard path.
            String copiedText = getIntent().getStringExtra("CopyIntent");
            if (copiedText == null || copiedText.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches take the first clip item and keep it only if its text contains
                    // "instagram.com". A clip whose text is null throws, and the catch leaves the
                    // field empty.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("instagram.com")) {
                            urlEditText.setText(item.getText().toString());
                        }
                    } else {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                            String getClipboard = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                            urlEditText.setText(getClipboard);
                        }
                    }
                }
            } else {
                if (copiedText.contains("instagram.com")) {
                    urlEditText.setText(copiedText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchPostData(String postUrl) {
        try {
            URI uri = new URI(postUrl);
            postUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();

            View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
            CustomTextView txt_toast = (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
            txt_toast.setText("Please enter valid url !");
            final Toast toastInstagram = new Toast(getApplicationContext());
            toastInstagram.setDuration(Toast.LENGTH_SHORT);
            toastInstagram.setGravity(Gravity.BOTTOM,0,150);
            toastInstagram.setView(toastLayoutInstagram);
            toastInstagram.show();
            // After a parse failure nothing is requested.
            return;
        }
        postUrl = postUrl + "?__a=1";
        try {
            MediaUtils mediaUtils = new MediaUtils(this);
            // Connectivity is taken from the active network; a null network counts as offline and
            // only a toast is shown.
            ConnectivityManager connectivityManager = (ConnectivityManager) mediaUtils.context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.custom_toast_layout));
                CustomTextView txt_toast= (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                txt_toast.setText("No internet connection !");
                final Toast toastInstagram=new Toast(getApplicationContext());
                toastInstagram.setDuration(Toast.LENGTH_SHORT);
                toastInstagram.setGravity(Gravity.BOTTOM,0,150);
                toastInstagram.setView(toastLayoutInstagram);
                toastInstagram.show();
            } else {
                // Progress is shown before the request and hidden by the observer's onNext,
                // onError or onComplete.
                if (requestHelper != null) {
                    MediaUtils.showProgress(this);
                    requestHelper.request(requestListener, postUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
