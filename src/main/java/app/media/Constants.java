/*
 * Static shared values: a folder path on primary external storage, fixed when the class loads, and
 * two string keys.
 */
package app.media;

import android.os.Environment;

public class Constants {
            public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/Acme-VideoStatus";

    public  static String videoPathKey ="VIDEOPATH";
    public static String mediaTypeVideo="MediaTypeVideo";
}
