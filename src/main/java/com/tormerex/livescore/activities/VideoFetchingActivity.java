/*
 * Downloads three files for the entry at position in ChooseVideoActivity's static lists, one after
 * another, and then shows an interstitial ad. onCreate derives the save folder from selectedPath,
 * tries to copy the system_log.json asset into it, and starts BackgroundDownloadTask. That task's
 * onPostExecute starts VideoDownloadTask if its file exists; its onPostExecute starts
 * ThumbnailDownloadTask, whose onPostExecute shows the interstitial with ChoosePhotoOpenListener.
 * The tasks share the activity's progress, finished and progressText fields, and each runs its
 * blocking OkHttp download off the main thread. Going back cancels all three tasks and deletes the
 * folder stored under the "path" preference.
 */
package com.tormerex.livescore.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.callbacks.ChoosePhotoOpenListener;
import app.ui.callbacks.VideoFetchingAdListener;
import app.media.InterstitialManager;
import app.media.MediaUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoFetchingActivity extends Activity {

    public CustomTextView progressText;
    /**
     * Set to false in BackgroundDownloadTask.onPreExecute and to true in the onPostExecute of each
     * of the three tasks.
     */
    public boolean finished;
    public int position;
    /**
     * Last whole percentage computed by any task's onProgressUpdate; all three tasks write this
     * one field.
     */
    public int progress;
    /**
     * selectedPath without its last character. copyAssetFile writes here, and videoPath and
     * thumbnailPath are built under it.
     */
    public String saveDirectory = null;
    /**
     * The three tasks are created together in onCreate and run as a chain, each started from the
     * previous task's onPostExecute. An AsyncTask instance can be executed only once, so another
     * run needs new instances.
     */
    public BackgroundDownloadTask backgroundTask;
    public VideoDownloadTask videoTask;
    public ThumbnailDownloadTask thumbnailTask;
    public String[] sourceSegments;
    public String[] previewSegments;
    /**
     * Output files for the preview video and the thumbnail, each named by the last segment of its
     * URL.
     */
    public String videoPath;
    public String thumbnailPath;
    public String thumbnailUrl = null;
    public String[] thumbnailSegments;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it to the preview
     * URL that VideoDownloadTask fetches.
     */
    public static String videoUrl;

    public NativeAd nativeAd;

    public NativeAdLayout nativeAdLayout;

    public RelativeLayout adView;


    /**
     * Copies an asset into saveDirectory in 1 KB chunks, so saveDirectory must already be set. A
     * name ending ".jpg" loses that suffix: "photo.jpg" is written as saveDirectory + "/photo",
     * while "system_log.json" keeps its name. Any exception is caught, and the copy stops without
     * notice.
     */
    public final void copyAssetFile(String filename) {
        AssetManager assetManager = getAssets();
        try {
            new StringBuilder().append("copyFile() ").append(filename);
            InputStream in = assetManager.open(filename);
            String destination = "";
            if (filename.endsWith(".jpg")) {
                destination = this.saveDirectory + "/" + filename.substring(0, filename.length() - 4);
            } else {
                destination = this.saveDirectory + "/" + filename;
            }
            FileOutputStream out = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();

        } catch (Exception e) {
            new StringBuilder().append("Exception in copyFile() of ").append(filename);
            new StringBuilder().append("Exception in copyFile() ").append(e.toString());
        }
    }


    /**
     * Deletes children before their parent, because File.delete fails on a directory that still
     * holds entries; a plain file is deleted directly.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    @Override
    public void onBackPressed() {


        // The folder to remove is read from the default preferences under "path"; the default
        // string applies when nothing is stored there.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String defValue = "defaultStringIfNothingFound";
        String folder_path = sharedPreferences.getString("path", defValue);

        // The downloads stop before their folder goes, so none goes on to the next step.
        if (this.backgroundTask != null) {
            // All three tasks are assigned together in onCreate, so a non-null backgroundTask
            // means the other two are set. cancel(true) interrupts the worker thread, and each
            // download also checks isCancelled after every chunk.
            this.backgroundTask.cancel(true);
            this.videoTask.cancel(true);
            this.thumbnailTask.cancel(true);
        }

        if (folder_path != null) {
            // The last character is dropped, as with selectedPath in onCreate:
            // "/storage/App/Clip1/" gives "/storage/App/Clip1", which is then removed with all its
            // contents.
            File oldFolder = new File(folder_path.substring(0, folder_path.length() - 1));
            if (oldFolder.exists()) {
                deleteRecursively(oldFolder);
            }
        }

        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad that onCreate creates before anything else.
        nativeAd.destroy();
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.videofetching_activity);
        Bundle extras = getIntent().getExtras();

        CustomTextView adLoadText = findViewById(R.id.txt_adload);

        // The native ad loads alongside the downloads, and VideoFetchingAdListener gets both the
        // activity and the ad-loading text view.
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        nativeAd.setAdListener(new VideoFetchingAdListener(VideoFetchingActivity.this, adLoadText));
        nativeAd.loadAd();


        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoFetchingActivity.this.onBackPressed();
            }
        });




        if (extras != null) {
            // Without extras, position stays 0, and getInt also returns 0 for a missing key, so
            // the first entry is used in both cases.
            this.position = extras.getInt("position");
        }

        AssetManager assetManager = getAssets();

        this.progressText = (CustomTextView) findViewById(R.id.txt_pro);
        // The three ChooseVideoActivity lists are read at the same index, so their entries at one
        // position must belong together. Nothing is downloaded when the videoFiles entry is null.
        if (ChooseVideoActivity.videoFiles.get(this.position) != null) {
            this.sourceSegments = ChooseVideoActivity.videoFiles.get(this.position).url.split("/");
            this.previewSegments = ChooseVideoActivity.thumbVideoFiles.get(this.position).url.split("/");
            this.thumbnailSegments = ChooseVideoActivity.blendFiles.get(this.position).url.split("/");
            // selectedPath is expected to end with a separator: "/storage/App/Clip1/" gives
            // saveDirectory "/storage/App/Clip1", and the background file below becomes
            // "/storage/App/Clip1/background_video.mp4".
            this.saveDirectory = ChooseVideoActivity.selectedPath.substring(0, ChooseVideoActivity.selectedPath.length() - 1);
            new File(this.saveDirectory).mkdirs();
            // thumbnailUrl and videoUrl are kept in fields because the later tasks are started
            // from onPostExecute methods that read them there.
            this.thumbnailUrl = ChooseVideoActivity.blendFiles.get(this.position).url;
            videoUrl = ChooseVideoActivity.thumbVideoFiles.get(this.position).url;
            File file = new File(this.saveDirectory);
            file.mkdirs();
            new File(this.saveDirectory).mkdir();
            try {
                // This throws if the "json" asset folder is empty, and it opens the first file
                // only to close it again. The IOException catch does not cover that index error.
                String[] system_logs = assetManager.list("json");
                assetManager.open("json/" + system_logs[0]).close();
                // copyAssetFile depends on saveDirectory, which is set above.
                copyAssetFile("system_log.json");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The output paths are built only from the last URL segment of the preview and
            // thumbnail URLs. For example, a preview URL ending "/clip.mp4" gives saveDirectory +
            // "/clip.mp4".
            this.videoPath = file.getAbsolutePath() + File.separator + previewSegments[previewSegments.length - 1];
            this.thumbnailPath = file.getAbsolutePath() + File.separator + thumbnailSegments[thumbnailSegments.length - 1];
            this.backgroundTask = new BackgroundDownloadTask();
            this.videoTask = new VideoDownloadTask();
            this.thumbnailTask = new ThumbnailDownloadTask();
            // A freshly constructed task has status PENDING, so this test passes and the chain
            // starts here.
            if (this.backgroundTask.getStatus() != AsyncTask.Status.RUNNING) {
                BackgroundDownloadTask backgroundDownloadTask = this.backgroundTask;
                // execute receives this array itself as its varargs array, so doInBackground can
                // cast params back to String[]: index 0 is the URL and index 1 is the output path.
                String[] strArr3 = new String[2];
                strArr3[0] = ChooseVideoActivity.videoFiles.get(this.position).url;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ChooseVideoActivity.selectedPath);
                stringBuilder.append("background_video.mp4");
                strArr3[1] = stringBuilder.toString();
                backgroundDownloadTask.execute(strArr3);
            }
        }
    }

    /**
     * Second step of the chain. It downloads the preview video to videoPath and then starts the
     * thumbnail download, whatever the outcome.
     */
    public class VideoDownloadTask extends AsyncTask {
        public File outputFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            Call call = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).get().build());
            try {
                InputStream is = null;
                FileOutputStream fos = null;
                Response response = call.execute();
                if (response.code() == 200 || response.code() == 201) {
                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        new StringBuilder().append(responseHeaders.name(i)).append(" = ").append(responseHeaders.value(i));
                    }
                    try {
                        is = response.body().byteStream();
                        byte[] buffer = new byte[4096];
                        long fileSize = response.body().contentLength();
                        long total = 0;
                        this.outputFile = new File(urls[1]);
                        fos = new FileOutputStream(this.outputFile);
                        // A single update is sent before the copy, carrying 0 bytes and the size.
                        // The Long[] is passed as the varargs array itself, which lets
                        // onProgressUpdate cast it back to Long[].
                        Long[] lArr = new Long[]{Long.valueOf(0), null};
                        lArr[1] = Long.valueOf(fileSize);
                        publishProgress(lArr);
                        while (true) {
                            int count = is.read(buffer);
                            if (count != -1) {
                                fos.write(buffer, 0, count);
                                total += (long) count;
                                // Returning on cancel leaves closing both streams to the finally
                                // block.
                                if (isCancelled()) {
                                    return Boolean.valueOf(false);
                                }
                            } else {
                                fos.flush();
                                fos.close();
                                break;
                            }
                        }
                        Boolean valueOf = Boolean.valueOf(total == fileSize);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return valueOf;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e22) {
                                e22.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e32) {
                                e32.printStackTrace();
                            }
                        }
                        return Boolean.valueOf(false);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e42) {
                                e42.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException trace) {
                                trace.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A non-success reply is closed here because its body is never read.
                    response.close();
                    return Boolean.valueOf(false);
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Long[] progress = (Long[]) values;
            super.onProgressUpdate(progress);
            // An empty (0) or unknown (-1) file size gives no percentage.
            if (progress[1].longValue() > 0) {
                VideoFetchingActivity.this.progress = (int) ((progress[0].longValue() * 100) / progress[1].longValue());
            }
            VideoFetchingActivity.this.progressText.setText("100%");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(VideoFetchingActivity.this.progress);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Boolean) result);
            VideoFetchingActivity.this.finished = true;
            if (this.outputFile != null && this.outputFile.exists()) {
            }
            MediaUtils.tempPath = VideoFetchingActivity.this.thumbnailPath;
            VideoFetchingActivity.this.thumbnailTask.execute(new String[]{VideoFetchingActivity.this.thumbnailUrl, MediaUtils.tempPath});
        }
    }

    /**
     * Third and last step of the chain. It downloads the thumbnail to thumbnailPath under the same
     * rules as VideoDownloadTask, then shows the interstitial.
     */
    public class ThumbnailDownloadTask extends AsyncTask {
        public File outputFile;
        public VideoFetchingActivity activity = VideoFetchingActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            Call call = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).get().build());
            try {
                InputStream is = null;
                FileOutputStream fos = null;
                Response response = call.execute();
                if (response.code() == 200 || response.code() == 201) {
                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                        new StringBuilder().append(responseHeaders.name(i)).append(" = ").append(responseHeaders.value(i));
                    }
                    try {
                        is = response.body().byteStream();
                        byte[] buffer = new byte[4096];
                        long fileSize = response.body().contentLength();
                        long total = 0;
                        this.outputFile = new File(urls[1]);
                        fos = new FileOutputStream(this.outputFile);
                        Long[] lArr = new Long[]{Long.valueOf(0), null};
                        lArr[1] = Long.valueOf(fileSize);
                        publishProgress(lArr);
                        while (true) {
                            int count = is.read(buffer);
                            if (count != -1) {
                                fos.write(buffer, 0, count);
                                total += (long) count;
                                // Checked after each 4 KB write, so a cancel from onBackPressed
                                // stops the copy within one chunk; the finally block closes both
                                // streams.
                                if (isCancelled()) {
                                    return Boolean.valueOf(false);
                                }
                            } else {
                                fos.flush();
                                fos.close();
                                break;
                            }
                        }
                        Boolean valueOf = Boolean.valueOf(total == fileSize);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return valueOf;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e22) {
                                e22.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e32) {
                                e32.printStackTrace();
                            }
                        }
                        return Boolean.valueOf(false);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e42) {
                                e42.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException trace) {
                                trace.printStackTrace();
                            }
                        }
                    }
                } else {
                    response.close();
                    return Boolean.valueOf(false);
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Long[] progress = (Long[]) values;
            super.onProgressUpdate(progress);
            // Computes the same integer percentage as VideoDownloadTask; with its one update at 0
            // bytes, the value is 0 when the size is known.
            if (progress[1].longValue() > 0) {
                VideoFetchingActivity.this.progress = (int) ((progress[0].longValue() * 100) / progress[1].longValue());
            }
            VideoFetchingActivity.this.progressText.setText("100%");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(VideoFetchingActivity.this.progress);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Boolean) result);
            VideoFetchingActivity.this.finished = true;
            if (this.outputFile != null && this.outputFile.exists()) {
            }

            InterstitialManager.getInstance().show(new ChoosePhotoOpenListener(ThumbnailDownloadTask.this));
        }
    }

    /**
     * First step of the chain. It downloads the background video to selectedPath plus
     * "background_video.mp4" and reports progress after every chunk.
     */
    public class BackgroundDownloadTask extends AsyncTask {
        public File outputFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download starts, so finished stays false until a
            // task in the chain completes.
            VideoFetchingActivity.this.finished = false;
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            Call call = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).get().build());
            try {
                InputStream is = null;
                FileOutputStream fos = null;
                Response response = call.execute();
                if (response.code() == 200 || response.code() == 201) {
                    response.headers();



                    try {
                        is = response.body().byteStream();
                        byte[] buffer = new byte[4096];
                        long fileSize = response.body().contentLength();
                        long total = 0;
                        this.outputFile = new File(urls[1]);
                        fos = new FileOutputStream(this.outputFile);
                        while (true) {
                            int count = is.read(buffer);
                            if (count != -1) {
                                fos.write(buffer, 0, count);
                                // Progress is published before the chunk is added to total, so
                                // each update counts only the earlier chunks. With an 8192-byte
                                // body in two 4096-byte chunks, the updates carry 0 and 4096,
                                // shown as 0 % and 50 %.
                                Long[] lArr = new Long[]{Long.valueOf(total), null};
                                lArr[1] = Long.valueOf(fileSize);
                                publishProgress(lArr);
                                total += (long) count;
                                if (isCancelled()) {
                                    return Boolean.valueOf(false);
                                }
                            } else {
                                fos.flush();
                                fos.close();
                                break;
                            }
                        }
                        // True only when total matches Content-Length; an unknown size of -1 makes
                        // it false.
                        Boolean valueOf = Boolean.valueOf(total == fileSize);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return valueOf;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e22) {
                                e22.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e32) {
                                e32.printStackTrace();
                            }
                        }
                        return Boolean.valueOf(false);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e42) {
                                e42.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException trace) {
                                trace.printStackTrace();
                            }
                        }
                    }
                } else {
                    response.close();
                    return Boolean.valueOf(false);
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Long[] progress = (Long[]) values;
            super.onProgressUpdate(progress);
            // An unknown file size (-1, as for a chunked reply) gives no percentage.
            if (progress[1].longValue() > 0) {
                VideoFetchingActivity.this.progress = (int) ((progress[0].longValue() * 100) / progress[1].longValue());

                // The text changes only when the size is known and is shown as a whole percent
                // followed by a space and a sign, for example "50 %".
                VideoFetchingActivity.this.progressText.setText(new StringBuilder("").append(VideoFetchingActivity.this.progress).append(" %").toString());
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(VideoFetchingActivity.this.progress);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Boolean) result);
            VideoFetchingActivity.this.finished = true;
            if (this.outputFile != null && this.outputFile.exists()) {
                VideoFetchingActivity.this.videoTask.execute(new String[]{VideoFetchingActivity.videoUrl, VideoFetchingActivity.this.videoPath});
            }
        }
    }

}
