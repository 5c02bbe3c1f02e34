// Stand-in for the FFmpeg-Android library, which is not served here: its log, written only when
// DEBUG is on.
package nl.bravobit.ffmpeg;

public class Log {
    public static String TAG = FFmpeg.class.getSimpleName();
    public static boolean DEBUG = false;

    public static void d(Object message) {
        if (DEBUG) {
            android.util.Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(Object message, Throwable throwable) {
        if (DEBUG) {
            android.util.Log.e(TAG, String.valueOf(message), throwable);
        }
    }
}
