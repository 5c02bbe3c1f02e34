/*
 * Screen where the user fills image slots for a video project before moving on to editing.
 * onCreate counts the slots from a system_log JSON file in the passed folder, lists them
 * horizontally, plays the passed video and saves the seconds field of the background video's
 * duration. A gallery pick (request 123) or a re-pick of a slot (request 678) is decoded, rotated
 * by its EXIF orientation and stored in a static bitmap before PhotoCropActivity opens as request
 * 456. Its result replaces the slot at the returned position. Back deletes the folder named by the
 * "path" preference, and Next continues only once a gallery image has been picked.
 */
package com.tormerex.livescore.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageListAdapter;
import app.media.MediaUtils;
import app.media.VideoInfo;

import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoosePhotoActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<String> placeholders = new ArrayList<>();
    /**
     * One entry per slot, where an empty string marks an unfilled slot. A crop result replaces the
     * entry at its position, and the list is static, so it outlives each activity instance.
     */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    public VideoInfo settings;
    public int screenHeight, screenWidth;
    public File folder;
    public JCVideoPlayerStandard videoPlayer;
    /**
     * imagePath is set only by the gallery branch (request 123); the Next button checks it for
     * null.
     */
    public static String imagePath, folderPath;
    /**
     * Set to the decoded, rotated picture just before PhotoCropActivity is started.
     */
    public static Bitmap selectedBitmap;
    public static String videoThumbPath;
    public DisplayMetrics displayMetrics;
    public JSONObject systemLog;
    public String label = "";
    public ImageListAdapter adapter;

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap with a matrix sizes the result
     * to the rotated bounds, so turning a 400x300 source by 90 gives 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate((float) angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is non-null below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 123) {
            if (data.getData() != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    // A file path is needed because both the EXIF read and the decode below take a
                    // File path.
                    imagePath = MediaUtils.getFilePath(this, selectedImageUri);

                    // ORIENTATION_ROTATE_90 becomes 90 and so on, so the rotation below turns the
                    // decoded pixels to match the EXIF orientation.
                    int exifRotation = getExifRotation(imagePath);

                    System.gc();
                    // Decodes using the screen width and height as arguments, then rotates into a
                    // new bitmap that is stored in the static field.
                    selectedBitmap = rotateBitmap(MediaUtils.decodeBitmap(new File(imagePath), this.screenWidth, this.screenHeight), exifRotation);
                    // Request code 456 brings the crop result back into the branch below.
                    startActivityForResult(new Intent(ChoosePhotoActivity.this, PhotoCropActivity.class), 456);
                }
            }
        } else if (requestCode == 456) {
            videoPlayer.startVideo();
            // The position extra defaults to 0 when it is absent.
            String stringExtra = data.getStringExtra("crop_image");
            int intExtra = data.getIntExtra("position", 0);
            // Removing and then adding at the same index replaces the slot and keeps the list
            // length. An index outside the list throws here.
            this.selectedImages.remove(intExtra);
            this.selectedImages.add(intExtra, stringExtra);
            // A fresh adapter and horizontal layout manager are attached over the same static list
            // so that the new entry is shown.
            adapter = new ImageListAdapter(this, ChoosePhotoActivity.selectedImages);


            recyclerView.setLayoutManager(new LinearLayoutManager(ChoosePhotoActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 678) {
            // onPause released all players when the crop screen opened, so playback is restarted
            // here.
            videoPlayer.startVideo();
            String stringExtra2 = data.getStringExtra("image_path");
            int intExtra2 = data.getIntExtra("position", 0);
            // This branch repeats the gallery path for a path and slot supplied by the result, and
            // forwards both as extras to the crop screen. It does not set imagePath.
            int exifRotation2 = getExifRotation(stringExtra2);
            System.gc();
            selectedBitmap = rotateBitmap(MediaUtils.decodeBitmap(new File(stringExtra2), this.screenWidth, this.screenHeight), exifRotation2);
            Intent intent = new Intent(ChoosePhotoActivity.this, PhotoCropActivity.class);
            intent.putExtra("image_path", stringExtra2);
            intent.putExtra("position", intExtra2);
            startActivityForResult(intent, 456);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity stays open and no files are
        // deleted.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The last character of the stored path is dropped, so "/a/b/" names the folder "/a/b".
        // When the key is missing, the default string names a path that is deleted only if it
        // exists.
        String path = preferences.getString("path", "defaultStringIfNothingFound");
        if (path != null) {
            File oldFolder = new File(path.substring(0, path.length() - 1));

            if (oldFolder.exists()) {
                deleteRecursive(oldFolder);
            }
        }

        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosephoto_activity);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These fields are static and outlive the activity, so they are cleared to keep an
        // earlier session's slots and picked image out.
        selectedImages.clear();
        videoThumbPath = null;
        imagePath = null;
        // The screen size is later passed as the width and height arguments to the decode calls.
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        LinearLayout main = (LinearLayout) findViewById(R.id.layout_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_image);
        getIntent().getExtras().getInt("position1");
        videoThumbPath = getIntent().getExtras().getString("videothumbpath");
        // Only two values of this object are used: url becomes the label, and size sets how many
        // placeholders are added.
        settings = new VideoInfo("{pythoncomplex}", "{pythonmerge}", "{pythono}", "{pythonz}", "{pythonf}", "0", "0", "0", "0", "0", "0", "0", "0");
        label = settings.url;
        new StringBuilder().append("").append(label);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getInt("position1");
            folderPath = bundle.getString("folder_path1");
            new StringBuilder().append("").append(folderPath);
            File file = new File(this.folderPath);
            folder = file;
            if (this.folderPath != null && file.exists()) {
                // Each file whose name contains system_log is parsed as JSON, and only the length
                // of its "images" array is used, as that many empty slots. If several files match,
                // slots are appended once for each of them. Parse failures are printed and
                // skipped.
                for (File f2 : folder.listFiles()) {
                    if (f2.getName().contains("system_log")) {
                        try {
                            systemLog = new JSONObject(MediaUtils.readText(f2.getAbsolutePath()));
                            JSONArray images = systemLog.getJSONArray("images");
                            for (int k = 0; k < images.length(); k++) {
                                selectedImages.add("");
                            }
                            adapter = new ImageListAdapter(this, ChoosePhotoActivity.selectedImages);


                            recyclerView.setLayoutManager(new LinearLayoutManager(ChoosePhotoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            recyclerView.setAdapter(adapter);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs once per existing folder, after the log files have been scanned.
                for (int k2 = 0; k2 < settings.size; k2++) {
                    placeholders.add("");

                }
            }
        }
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        // The player is set up on the path received as the videothumbpath extra and starts
        // straight away.
        videoPlayer.setUp(videoThumbPath, 0, "");
        videoPlayer.startVideo();
        // The file name is appended directly to ChooseVideoActivity.selectedPath, so that path
        // must already end with a separator.
        File fo;
        if (ChooseVideoActivity.selectedPath == null) {

            fo = new File(ChooseVideoActivity.selectedPath + "background_video.mp4");
        } else {

            fo = new File(ChooseVideoActivity.selectedPath + "background_video.mp4");

        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        Uri path;

        // From API 23 on, the file is addressed through a FileProvider Uri with the authority
        // "<package>.provider"; earlier versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            path = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", fo);
        } else {
            path = Uri.fromFile(fo);
        }
        new StringBuilder().append("").append(path);
        mediaMetadataRetriever.setDataSource(getApplicationContext(), path);

        String timeInMillisec = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration is given in milliseconds as a string. If the metadata is missing, parseLong
        // throws and onCreate fails.
        long duration = Long.parseLong(timeInMillisec);
        // release() is declared to throw IOException from API 29 on.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For example, 125000 ms gives second 5, minute 2 and hour 0, which formats as "02:05" and
        // saves "05". Hours wrap at 24.
        long second = (duration / 1000) % 60;
        long minute = (duration / (1000 * 60)) % 60;
        long hour = (duration / (1000 * 60 * 60)) % 24;

        String time = "";
        if (hour > 0) {
            time = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time = String.format("%02d:%02d", minute, second);
        }
        String[] value = time.split(":");
        // The last field is the seconds, with or without the hour field.
        MediaUtils.savedPath = value[value.length - 1];


        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because onCreate clears imagePath, Next proceeds only after a gallery pick in
                // this instance. A crop started from request 678 alone does not enable it.
                if (ChoosePhotoActivity.imagePath != null) {
                    Intent intent = new Intent(ChoosePhotoActivity.this, PhotoEditorActivity.class);
                    new StringBuilder().append("").append(ChoosePhotoActivity.folderPath);
                    ChoosePhotoActivity.this.startActivity(intent);
                    ChoosePhotoActivity.this.finish();
                } else {


                    // The custom toast layout is inflated to show the message 150 px above the
                    // bottom of the screen.
                    LayoutInflater inflater1 = getLayoutInflater();
                    View view1 = inflater1.inflate(R.layout.custom_toast,
                            (ViewGroup) findViewById(R.id.custom_toast_layout));
                    CustomTextView txt = (CustomTextView) view1.findViewById(R.id.txt_toast);
                    txt.setText("Please select image !");
                    Toast t = new Toast(getApplicationContext());
                    t.setDuration(Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.BOTTOM, 0, 150);
                    t.setView(view1);
                    t.show();

                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever the activity pauses, including when a child activity
        // opens; the result branches restart playback.
        JCVideoPlayer.releaseAllVideos();

    }


    /**
     * Deletes depth first, because a directory can only be deleted once it is empty. A child that
     * fails to delete leaves its parents in place.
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
     * Maps the EXIF orientation tag to a clockwise angle of 0, 90, 180 or 270. Mirrored
     * orientations, a missing tag or an unreadable file all give 0.
     */
    public int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(new File(imgPath).getAbsolutePath());
            int rotationAngle = 0;
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationAngle = 90;
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationAngle = 180;
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationAngle = 270;
            }

            new StringBuilder().append("Exif orientation: ").append(ori);
            new StringBuilder().append("Rotate value: ").append(rotationAngle);
            return rotationAngle;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Starts a gallery image pick as request code 123, which is handled by the first branch of
     * onActivityResult.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 123);
    }


}
