package app.models;

import android.graphics.Bitmap;

/**
 * One entry of a status grid: a media file, or a folder holding some.
 */
public class StatusImage {
    public String path;
    public boolean isFolder;
    /**
     * The grid's picture for this entry; isFolder tells whether path names a directory.
     */
    public Bitmap bitmap;

    public StatusImage(String path, boolean isFolder, Bitmap bitmap) {
        this.path = path;
        this.isFolder = isFolder;
        this.bitmap = bitmap;
    }
}
