/*
 * Static helpers for media screens: resolving content and document URIs to file paths, checking
 * connectivity, showing one shared blocking progress dialog, sharing images and videos through the
 * chooser, reading text files and decoding scaled bitmaps. getFilePath dispatches on the URI's
 * authority and scheme, and most branches end in getDataColumn's query of the _data column.
 * showProgress and hideProgress share the static progressDialog, so each show replaces any earlier
 * dialog and a hide clears it.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tormerex.livescore.R;

import java.io.File;
import java.io.IOException;

import okio.Okio;

public class MediaUtils {
    /**
     * Holds at most one dialog: showProgress dismisses the previous one before building another,
     * and hideProgress sets it back to null.
     */
    public static Dialog progressDialog;
    public Context context;
    public static String tempPath;
    public static String savedPath;
    public static Bitmap bitmap;
    /**
     * ensureDirExists creates this folder together with any missing parent folders.
     */
    public static File saveDir = new File(Environment.getExternalStorageDirectory() + "/Download/Acme-InstaSaver");


    public MediaUtils(Context context){
        this.context=context;
    }


    public static void ensureDirExists(){
        if (!saveDir.exists())
            saveDir.mkdirs();
    }

    /**
     * Queries uri for the _data column alone, which media providers fill with a file-system path,
     * and returns the first row's value. With no cursor or no rows it returns null. selection and
     * args filter the rows, as in "_id=?" with the row id.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                String string = cursor.getString(index);
                cursor.close();
                return string;
            }
            if (cursor != null)
                cursor.close();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        // Returns true as soon as any network reports CONNECTED; with no connectivity service or
        // no network list the answer is false.
        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
        if (netInfo != null) {
            for (NetworkInfo ni : netInfo) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showProgress(Activity activity) {
        System.out.println("Show");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.progress_dialog, null);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The platform requires window features to be requested before content is set, so this
        // call must stay ahead of setContentView.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it; only hideProgress or a later
        // showProgress does.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(v);
        // The dialog is built even for a finishing activity but is shown only when the activity is
        // not finishing; either way it stays in progressDialog for hideProgress.
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public static void hideProgress(Activity activity) {
        System.out.println("Hide");
        // The reference is dropped, so the dialog does not keep its activity alive.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void sharePhoto(Context context, String filePath) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            // insertImage adds the image to the shared image store and returns its content URI,
            // which becomes the shared stream, so each share adds another entry. A null result
            // makes Uri.parse throw, and that exception, like any other here, is printed and no
            // chooser opens.
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, "", null));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.setType("image/*");
            context.startActivity(Intent.createChooser(sharingIntent, "Photo Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void shareVideo(Context context, String filePath) {
        // The authority must match a FileProvider declared under that name. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths, and that
        // exception is not caught in this method.
        Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Share Video"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No App Found To Open This File !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the first readable directory under /storage other than primary storage and the
     * emulated and self views of it, else primary storage. listFiles returns null when /storage
     * cannot be read, and the loop would then throw.
     */
    public static File getExternalSdCard() {
        File[] storage = new File("/storage/").listFiles();
        for (File file : storage) {
            // For example, with entries emulated, self and one readable card folder, the card
            // folder is returned. listFiles gives no fixed order, so when there are several
            // candidates the first one listed wins.
            if (!file.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath()) && !file.getName().equals("emulated") && !file.getName().equals("self") && file.isDirectory() && file.canRead())
                return file;
        }
        return Environment.getExternalStorageDirectory();

    }

    /**
     * Returns a file-system path for uri, or null when no branch matches or a lookup finds no row.
     * Document URIs are handled by their provider authority, other content URIs by a direct _data
     * query, and file URIs by their path.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Storage document ids have the form volume:relative path. For example,
                // primary:DCIM/a.jpg gives type primary and a path under primary external storage.
                // An id with no colon throws at split[1].
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                ContextCompat.getExternalFilesDirs(context, null);
                Log.e("path", "" + getExternalSdCard().getAbsolutePath());
                // Any other volume is not looked up by its id; the relative path is appended to
                // whatever getExternalSdCard finds.
                return new StringBuilder(getExternalSdCard().getAbsolutePath()).append("/").append(split[1]).toString();
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                // Newer versions give "raw:" and the path, or "msf:" and a media store id.
                if (id.startsWith("raw:"))
                    return id.substring(4);
                if (id.startsWith("msf:"))
                    return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{id.substring(4)});
                // A plain numeric id is appended to the public downloads URI; a non-numeric id
                // makes Long.valueOf throw NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids have the form type:row id. For example, video:42 selects the
                // video collection and queries _id=42.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // Any other type, such as a document, is looked up among all files.
                else
                    contentUri = MediaStore.Files.getContentUri("external");
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority()))
                return uri.getLastPathSegment();
            // Other content URIs are asked for _data directly, so the result is null when no row
            // comes back.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        return null;
    }

    /**
     * The whole text of the file at path.
     */
    public static String readText(String path) throws IOException {
        // Decodes the bytes as UTF-8; a missing or unreadable file throws IOException.
        return Okio.buffer(Okio.source(new File(path))).readUtf8();
    }

    /**
     * The image file decoded at the largest power-of-two reduction that still covers width x height.
     */
    public static Bitmap decodeBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles sampleSize while the halved size still meets both targets. For example, a
        // 4000x3000 file asked for at 1000x750: 2000x1500 passes (2), 1000x750 passes (4), 500x375
        // fails, so it decodes at 1000x750 with sample size 4. For an unreadable file and positive
        // targets, outWidth stays -1, sampleSize stays 1 and the second decode returns null.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * A width x height thumbnail of the image file, or null when it is not an image.
     */
    public static Bitmap thumbnail(String path, int width, int height) {
        // Unlike decodeBitmap, this decodes the whole image at full size first, then
        // ThumbnailUtils scales and center-crops it to width x height.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), width, height);
    }
}
