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

import c.d.b.j_2;
import c.d.b.r;

import app.media.InterstitialManager;
import app.media.MediaUtils;
import app.media.RequestHelper;
import app.models.InstaSaverItem;
import app.ui.callbacks.InstaSaverAdListener;
import app.ui.callbacks.InstaSaverItemAdapter;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomEditText;
import com.tormerex.livescore.common.CustomTextView;

import e.a.m.a.b_2;

import java.net.URI;
import java.net.URL;

/**
 *
 * InstaSaverActivity requests instagram post data for an entered or pasted url
 */

public class InstaSaverActivity extends AppCompatActivity {

    /**
     * Receives typed, pasted or intent-supplied URLs; it is cleared and refilled on every resume.
     */
    public CustomEditText urlEditText;
    public ClipboardManager clipboardManager;
    public RequestHelper downloadManager;
    public RelativeLayout toastLayout;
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
                Intent go_to_creation_activity=new Intent(getApplicationContext(),DownloadedInstaPostActivity.class);
                startActivity(go_to_creation_activity);
            }
        });

        // initializing clipboardmanager and RequestHelper instance

        if (RequestHelper.getInstance == null) {
            // Lazily creates the shared RequestHelper so every InstaSaverActivity instance reuses
            // one.
            RequestHelper.getInstance = new RequestHelper();
        }
        // The static activity reference is overwritten on each create, so the helper always points
        // at the newest instance.
        RequestHelper.activity = this;
        downloadManager = RequestHelper.getInstance;
        urlEditText = (CustomEditText)findViewById(R.id.edittext_instagramurl);
        // The target directory is ensured before any fetch; it is checked again after the
        // interstitial closes.
        MediaUtils.ensureDirExists();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //Instagram open from here

        findViewById(R.id.img_instaopen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PackageManager packageManager=getApplicationContext().getPackageManager();
                // Returns null when Instagram is not installed, which selects the toast branch
                // below.
                Intent instagram_open=packageManager.getLaunchIntentForPackage("com.instagram.android");
                if (instagram_open != null) {
                    startActivity(instagram_open);

                } else {

                    View toastLayoutInstagram = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup)findViewById(R.id.custom_toast_layout));
                    CustomTextView txt_toast= (CustomTextView) toastLayoutInstagram.findViewById(R.id.txt_toast);
                    txt_toast.setText("This app not installed !");
                    final Toast toastInstagram=new Toast(getApplicationContext());
                    toastInstagram.setDuration(Toast.LENGTH_SHORT);
                    // All custom toasts in this class sit at the bottom, 150 px up, with short
                    // duration.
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
                // Empty input is rejected before the URL pattern check, so each case gets its own
                // message.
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
                    // The fetch runs only after the interstitial is dismissed, so the host check
                    // reads the field's text at that moment, not at the click.
                    InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            try {
                                MediaUtils.ensureDirExists();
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
                pasteLink(InstaSaverActivity.this);
            }
        });

    }

    //Paste link to url edittext

    public static void pasteLink(InstaSaverActivity instaSaverActivity) {
        // Static entry point that delegates to the instance method for the given activity.
        instaSaverActivity.fillUrlFromClipboard();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b_2.a(requestListener.b_4);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is fetched again so the pasted-link check runs with a current
        // handle each time the screen returns.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Every resume clears the field and refills it from the intent extra or the clipboard.
        fillUrlFromClipboard();
    }

    public e.a.n.a_2<r> requestListener = new e.a.n.a_2<r>() {
        @Override
        public void f(r json) {
            // Every callback path hides the progress dialog first, so the spinner never stays up
            // after success, error or completion.
            MediaUtils.hideProgress(InstaSaverActivity.this);
            try {
                // the parsed post is not used; both paths end in a NullPointerException that is logged below
                if ((InstaSaverItem) new j_2().b(json.toString(), new InstaSaverItemAdapter(this).b) != null) {
                    throw null;
                }
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void e(Throwable th) {
            MediaUtils.hideProgress(InstaSaverActivity.this);
            th.printStackTrace();
        }

        @Override
        public void a() {
            MediaUtils.hideProgress(InstaSaverActivity.this);
        }
    };

    @SuppressLint("WrongConstant")
    public final void fillUrlFromClipboard() {
        try {
            urlEditText.setText("");
            // A missing "CopyIntent" extra gives null, and equals then throws into the catch
            // below, so the clipboard is never read. Only an explicitly empty extra falls through
            // to the clipboard path.
            String insta_Stringextra = getIntent().getStringExtra("CopyIntent");
            if (insta_Stringextra.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Plain-text clips are read from the first item; non-plain clips are still
                    // read from their first item's text.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        // Text that does not contain "instagram.com" is ignored, so the field
                        // stays empty after the clear above.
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
                if (insta_Stringextra.contains("instagram.com")) {
                    urlEditText.setText(insta_Stringextra);
                }
            }
        } catch (Exception paramContext) {
            paramContext.printStackTrace();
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
            // After a parse failure the URL becomes empty, so the request below targets just
            // "?__a=1".
            postUrl="";
        }
        // The query is appended after the old query has been stripped, so it is the only
        // parameter.
        postUrl = postUrl + "?__a=1";
        try {
            MediaUtils mediaUtils = new MediaUtils(this);
            ConnectivityManager connectivityManager = (ConnectivityManager) mediaUtils.context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection; the request is skipped and a toast shown
            // instead.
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
                // With no helper, nothing is requested and the progress dialog is never shown.
                if (downloadManager != null) {
                    MediaUtils.showProgress(this);
                    downloadManager.request(requestListener, postUrl);
                }
            }
        } catch (Exception paramObject) {
            paramObject.printStackTrace();

        }
    }


}
