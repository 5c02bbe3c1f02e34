/*
 * Builds a video from the user's chosen photos by running ffmpeg with arguments taken from a
 * template folder's JSON recipe. onCreate prepares the output folder and copies the selected image
 * paths and the template folder from ChoosePhotoActivity's static fields. It then makes sure a
 * shared FFmpeg instance exists, installs the bundled binary for the device CPU, and starts
 * VideoMergeTask. The task reads the recipe off the UI thread, and its onPostExecute assembles the
 * argument list in a fixed order before handing it to runFFmpegCommand. VideoRenderingActionState
 * then shows progress from ffmpeg's output and, on success, shows an interstitial.
 */
package com.tormerex.livescore.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.media.InterstitialManager;
import app.media.MediaUtils;

import app.ui.callbacks.SavedShareOpenListener;
import app.ui.callbacks.VideoAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import com.google.gson.Gson;

import nl.bravobit.ffmpeg.CpuArch;
import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFbinaryContextProvider;
import nl.bravobit.ffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRenderingActivity extends AppCompatActivity {

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The ad is always created in onCreate, so it exists here. It is destroyed before
        // super.onDestroy, while the activity is still alive.
        nativeAd.destroy();
        super.onDestroy();
    }

    public TextView progressText;
    public DisplayMetrics displayMetrics;
    /**
     * Holds the number of images the recipe expects, set by doInBackground.
     */
    public int imageCount;
    /**
     * Starts at 23 and is set to 30 at the start of doInBackground. It is then replaced by element
     * 2 of the recipe's "d" array when a recipe parses.
     */
    public int frameRate = 23;
    public File appDir, outputDir, inputDir;
    /**
     * Holds the selected image paths first, followed by one empty string for each recipe image.
     * onPostExecute reads index i for recipe image i. With 2 selected photos and a 3-image recipe,
     * the list is [p0, p1, "", "", ""], so the third image gets an empty string.
     */
    public ArrayList<String> imagePaths = new ArrayList();
    /**
     * Ends up holding the "w" value of the last image in the recipe.
     */
    public int imageWidth;
    public String inputPath;
    public FFmpeg ffmpegRunner;
    /**
     * onPostExecute builds and runs the command only while this is false.
     */
    public boolean running = false;
    public File workDir;
    public JSONObject systemLog;
    /**
     * When true, adds a watermark input and uses the recipe's "b1" array instead of "b".
     * onPostExecute resets it to false before building.
     */
    public boolean hasWatermark = false;
    public int index = 0;
    public String outputPath = "";
    public String ffmpegOutput = "";
    /**
     * Matches ffmpeg's progress token, "time=" followed by hours, minutes, seconds and hundredths,
     * for example "time=00:01:05.40".
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Holds the absolute path of the last file in the template folder whose name contains
     * "background_video", or stays empty if there is none.
     */
    public String backgroundVideoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videorendering_activity);

        CustomTextView adLoadingText = findViewById(R.id.txt_adload);

        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.Fb_native_id));
        nativeAd.setAdListener(new VideoAdListener(VideoRenderingActivity.this, adLoadingText));
        nativeAd.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        displayMetrics = getResources().getDisplayMetrics();
        // Output goes under external storage, in a folder named after the app with an output
        // subfolder. mkdirs also creates any missing parents.
        appDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if(!appDir.exists()){
            appDir.mkdirs();
        }
        outputDir = new File(appDir, getResources().getString(R.string.output));
        if(!outputDir.exists())
        {
            outputDir.mkdirs();
        }
        // The selected paths are copied before the recipe is read, so they fill the first slots of
        // imagePaths.
        imagePaths.addAll(ChoosePhotoActivity.selectedImages);

        // The template folder is taken from ChoosePhotoActivity.folderPath only when the intent
        // carries extras. Otherwise inputDir stays null and VideoMergeTask returns early.
        if (getIntent().getExtras() != null) {
            inputPath = ChoosePhotoActivity.folderPath;
            if (inputPath != null) {
                inputDir = new File(inputPath);
            }
        }
        // FFmpeg.instance is a shared static that is created once, with this activity as the
        // context provider, and reused afterwards. Both ffmpegRunner and the local ffmpeg end up
        // pointing at it.
        if (FFmpeg.instance == null) {
            FFmpeg.instance = new FFmpeg(new FFbinaryContextProvider(this));
        }
        ffmpegRunner = FFmpeg.instance;
        if (ffmpegRunner == null) {
            FFmpeg.instance = new FFmpeg(new FFbinaryContextProvider(this));
        }
        FFmpeg ffmpeg = FFmpeg.instance;

        // Copy the bundled ffmpeg binary for this CPU into app storage and make it executable
        nl.bravobit.ffmpeg.Log.d(new StringBuilder("Build.CPU_ABI : ").append(Build.CPU_ABI).toString());
        CpuArch cpuArch;
        // Picks the bundled binary by ABI. Both x86 ABIs map to x86, both ARM ABIs (64-bit
        // included) map to ARMv7, and any other ABI skips installation.
        switch (Build.CPU_ABI) {
            case "x86":
            case "x86_64":
                cpuArch = CpuArch.x86;
                break;
            case "armeabi-v7a":
            case "arm64-v8a":
                cpuArch = CpuArch.ARMv7;
                break;
            default:
                cpuArch = CpuArch.NONE;
                break;
        }
        // The labeled block lets each failure jump past the rest of the setup with break
        // loadBinary. The merge task below starts afterwards whether or not the binary is ready.
        loadBinary:
        {
            if (cpuArch == CpuArch.NONE) {
                if (nl.bravobit.ffmpeg.Log.DEBUG) {
                    Log.e(nl.bravobit.ffmpeg.Log.TAG, "arch not supported");
                }
            } else {
                File ffmpegFile = new File(ffmpeg.context.provide().getFilesDir(), "ffmpeg");
                SharedPreferences preferences = ffmpeg.context.provide().getSharedPreferences("ffmpeg_prefs", MODE_PRIVATE);
                int version = preferences.getInt("ffmpeg_version", 0);
                // The binary is copied again when the file is missing or the stored ffmpeg_version
                // is below 17.
                if (!ffmpegFile.exists() || version < 17) {
                    // The assets are laid out as x86/ffmpeg and arm/ffmpeg.
                    String archFolder = cpuArch == CpuArch.x86 ? "x86/" : "arm/";
                    nl.bravobit.ffmpeg.Log.d("file does not exist, creating it...");
                    try {
                        InputStream assetStream = ffmpeg.context.provide().getAssets().open(archFolder + "ffmpeg");
                        try (InputStream input = new BufferedInputStream(assetStream);
                             OutputStream output = new FileOutputStream(ffmpegFile)) {
                            byte[] buffer = new byte[1024];
                            int read;
                            // read returns -1 at the end of the stream. A zero-length read writes
                            // nothing and the loop continues.
                            while ((read = input.read(buffer, 0, 1024)) >= 0) {
                                output.write(buffer, 0, read);
                            }
                            output.flush();
                            output.close();
                            input.close();
                        } catch (IOException e) {
                            nl.bravobit.ffmpeg.Log.e("error while writing ff binary file", e);
                            break loadBinary;
                        }
                        nl.bravobit.ffmpeg.Log.d("successfully wrote ffmpeg file!");
                        // The version is saved only after a complete copy. A failed copy breaks
                        // out before this line, so the next launch tries again.
                        preferences.edit().putInt("ffmpeg_version", 17).apply();
                    } catch (IOException e) {
                        nl.bravobit.ffmpeg.Log.e("error while opening assets", e);
                        break loadBinary;
                    }
                }
                // If the file cannot run, a shell chmod is tried first and File.setExecutable
                // second. If both fail, or an exception occurs, the code breaks out and skips the
                // ready log.
                if (!ffmpegFile.canExecute()) {
                    try {
                        try {
                            Runtime.getRuntime().exec("chmod -R 777 " + ffmpegFile.getAbsolutePath()).waitFor();
                        } catch (InterruptedException e) {
                            nl.bravobit.ffmpeg.Log.e("interrupted exception", e);
                            break loadBinary;
                        } catch (IOException e) {
                            nl.bravobit.ffmpeg.Log.e("io exception", e);
                            break loadBinary;
                        }
                        if (!ffmpegFile.canExecute() && !ffmpegFile.setExecutable(true)) {
                            if (nl.bravobit.ffmpeg.Log.DEBUG) {
                                Log.e(nl.bravobit.ffmpeg.Log.TAG, "unable to make executable");
                            }
                            break loadBinary;
                        }
                    } catch (SecurityException e) {
                        nl.bravobit.ffmpeg.Log.e("security exception", e);
                        break loadBinary;
                    }
                }
                nl.bravobit.ffmpeg.Log.d("ffmpeg is ready!");
            }
        }
        // The task starts before progressText is assigned. Its onPostExecute runs on the UI thread
        // only after onCreate returns, so the field is set by then.
        new VideoMergeTask().execute();
        progressText = findViewById(R.id.tv_progress);
    }

    public class VideoMergeTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Finds the background video and the recipe file in the template folder and parses the
         * recipe. It touches no views, so it is safe on the worker thread.
         */
        @Override
        public Void doInBackground(Void[] objects) {
            // With no template folder there is no recipe: onPostExecute reports the failure.
            if (inputDir == null) {
                return null;
            }
            if(inputDir.exists()) {
                // Only the last matching file is kept, because each match overwrites the field.
                File[] fList = inputDir.listFiles();
                for (File f : fList) {
                    if (f.getName().contains("background_video")) {
                        backgroundVideoPath = f.getAbsolutePath();
                    }
                }
            }
            frameRate = 30;
            new StringBuilder("").append(backgroundVideoPath);
            new StringBuilder().append("").append(frameRate);
            // workDir is the same folder as inputDir, as a new File object.
            workDir = new File(inputDir.getAbsolutePath());
            if(workDir.exists())
            {
                File[] fileList = workDir.listFiles();
                for (File file : fileList)
                {
                    // Any file whose name contains "system_log" is parsed as the recipe. If
                    // several match, the last one that parses wins.
                    if(file.getName().contains("system_log"))
                    {
                        try {
                            systemLog = new JSONObject(MediaUtils.readText(file.getAbsolutePath()));
                            if(systemLog != null)
                            {
                                JSONArray inputImages = systemLog.getJSONArray("images");
                                JSONArray d = systemLog.getJSONArray("d");
                                // The frame rate is read from index 2 of "d". The whole "d" array
                                // is also appended to the command later.
                                frameRate = d.getInt(2);
                                imageCount = inputImages.length();
                                // Adds one empty placeholder per recipe image. imageWidth is
                                // overwritten on each pass, so only the last image's "w" remains.
                                for(int im = 0; im < inputImages.length(); im++ )
                                {
                                    imagePaths.add("");
                                    JSONObject obj = inputImages.getJSONObject(im);
                                    imageWidth = obj.getInt("w");
                                    Log.e("img_width", "" + imageWidth);
                                }
                            }
                            new StringBuilder().append("").append(systemLog);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Builds the ffmpeg arguments in a fixed order: image inputs, initial inputs, an optional
         * watermark input, then arrays a, b or b1, c and d with placeholders replaced, and finally
         * the preset and the output path.
         */
        @Override
        public void onPostExecute(Void aVoid) {
                int width = imageWidth;
                if (!running) {
                    hasWatermark = false;
                    ArrayList<String> commands = new ArrayList<>();

                    // The name is "Video_" plus the current time in milliseconds, so runs do not
                    // collide. An existing file with that name is deleted first.
                    File file = new File(outputDir, new StringBuilder("Video_").append(System.currentTimeMillis()).append(".mp4").toString());
                    if (file.exists()) {
                        file.delete();
                    }
                    outputPath = file.getAbsolutePath();
                    try {
                        JSONArray prefixImage = systemLog.getJSONArray("images");
                        // Each recipe image contributes its prefix arguments, then the path at the
                        // same index in imagePaths, then its postfix arguments. For example, a
                        // prefix of ["-i"] with an empty postfix yields "-i" followed by the path.
                        for (int i = 0; i < prefixImage.length(); i++) {
                            JSONObject obj = prefixImage.getJSONObject(i);
                            JSONArray prefix = obj.getJSONArray("prefix");
                            if (prefix.length() > 0) {
                                for (int j = 0; j < prefix.length(); j++) {
                                    commands.add(prefix.getString(j));
                                }
                            }
                            commands.add(imagePaths.get(i));
                            JSONArray postfix = obj.getJSONArray("postfix");
                            if (postfix.length() > 0) {
                                for (int j = 0; j < postfix.length(); j++) {
                                    commands.add(postfix.getString(j));
                                }
                            }
                        }

                        JSONArray initialInput = systemLog.getJSONArray("initial_inputs");
                        for (int i = 0; i < initialInput.length(); i++) {
                            JSONObject obj = initialInput.getJSONObject(i);
                            JSONArray prefix = obj.getJSONArray("prefix");
                            if (prefix.length() > 0) {
                                for (int j = 0; j < prefix.length(); j++) {
                                    commands.add(prefix.getString(j));
                                }
                            }
                            // Initial inputs name files inside the template folder, so their paths
                            // are built from inputDir and the entry's "name".
                            commands.add(inputDir.getAbsolutePath() + File.separator + obj.getString("name"));
                            JSONArray postfix = obj.getJSONArray("postfix");
                            if (postfix.length() > 0) {
                                for (int j = 0; j < postfix.length(); j++) {
                                    commands.add(postfix.getString(j));
                                }
                            }
                        }

                        if (hasWatermark) {
                            commands.add("-i");
                            // The watermark folder is created if missing. The watermark.png path
                            // is added after "-i" only when that file exists.
                            File watermark = new File(appDir, getResources().getString(R.string.watermark));
                            if (!watermark.exists()) {
                                watermark.mkdirs();
                            }
                            File file2 = new File(watermark, "watermark.png");
                            if (file2.exists()) {
                                commands.add(file2.getAbsolutePath());
                            }
                        }

                        JSONArray a = systemLog.getJSONArray("a");
                        if (a.length() > 0) {
                            for (int i = 0; i < a.length(); i++) {
                                // Recipe strings carry placeholders that replaceFilterPlaceholders
                                // turns into ffmpeg option and filter names before they are added.
                                commands.add(replaceFilterPlaceholders(a.getString(i)));
                            }
                        }

                        if (hasWatermark) {
                            JSONArray b = systemLog.getJSONArray("b1");
                            if (b.length() > 0) {
                                for (int i = 0; i < b.length(); i++) {
                                    commands.add(replaceFilterPlaceholders(b.getString(i)));
                                }
                            }
                        } else {
                            JSONArray b = systemLog.getJSONArray("b");
                            if (b.length() > 0) {
                                for (int i = 0; i < b.length(); i++) {
                                    commands.add(replaceFilterPlaceholders(b.getString(i)));
                                }
                            }
                        }

                        JSONArray c = systemLog.getJSONArray("c");
                        if (c.length() > 0) {
                            for (int i = 0; i < c.length(); i++) {
                                commands.add(replaceFilterPlaceholders(c.getString(i)));
                            }
                        }

                        JSONArray d = systemLog.getJSONArray("d");
                        if (d.length() > 0) {
                            for (int i = 0; i < d.length(); i++) {
                                commands.add(replaceFilterPlaceholders(d.getString(i)));
                            }
                        }

                        // The ultrafast preset favours encoding speed. The output path comes last,
                        // after all options.
                        commands.add("-preset");
                        commands.add("ultrafast");
                        commands.add(outputPath);

                        Log.e("#DEBUG", "  FFMPEG  " + new Gson().toJson(commands));
                        runFFmpegCommand(commands.toArray(new String[commands.size()]));
                    } catch (Throwable e) {
                        Log.e("JSONParser>>>", Log.getStackTraceString(e));
                        progressText.setText("Something wrong, try again !");
                    }
                }
        }
    }

    /**
     * Deletes children before their folder, because a directory must be empty to be removed. A
     * path that does not exist is skipped, and the result of each delete is ignored.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);

            fileOrDirectory.delete();
        }
    }

    /**
     * Logs each argument on its own line, then passes the array to the shared runner with a new
     * handler. Results arrive through VideoRenderingActionState. Exceptions thrown by execute
     * itself are only printed.
     */
    public void runFFmpegCommand(String[] command) {
        for (String file : command) {
            Log.e("execFFmpegBinary: ", "" + file);
        }
        try {
            ffmpegRunner.execute(command, new VideoRenderingActionState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ffmpeg run's handler: the progress line shows the time reached; on success the
     * interstitial, then the share screen with the output.
     */
    public class VideoRenderingActionState extends ExecuteBinaryResponseHandler {
        /**
         * Lets code that receives this handler, such as the listener in onSuccess, reach the
         * enclosing activity.
         */
        public VideoRenderingActivity activity = VideoRenderingActivity.this;

        @Override
        public void onProgress(String message) {
            ffmpegOutput = message;
            Matcher matcher = Pattern.compile(timePattern).matcher(ffmpegOutput);
            if (matcher.find()) {
                progressText.setText(matcher.group());
            }
        }

        @Override
        public void onSuccess(String message) {
            // The listener is given this handler rather than the activity, and reaches the screen
            // through its activity field.
            InterstitialManager.getInstance().show(new SavedShareOpenListener(this));
        }
    }

    /**
     * Does plain substring replacement in a fixed order on each recipe string. For example,
     * "{system}" becomes "-filter_complex", "{pythoncomplex}" becomes "filter_complex" without the
     * dash, and "{syscon}" becomes "concat". Text without these tokens passes through unchanged.
     */
    public String replaceFilterPlaceholders(String replace) {
        return replace.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge")
                .replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade")
                .replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge")
                .replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade")
                .replace("{syscon}", "concat").replace("{logdash}", "overlay").replace("{dashcode}", "-map");
    }
}
