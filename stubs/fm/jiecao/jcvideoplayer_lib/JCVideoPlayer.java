// Stand-in for the JCVideoPlayer library, which is not served here: a VideoView that plays its URL.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class JCVideoPlayer extends VideoView {
    public static JCVideoPlayer playing;
    public String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores screen and objects, which the library uses.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    /** Plays the URL from its start; a player that was playing stops. */
    public void startVideo() {
        releaseAllVideos();
        playing = this;
        setVideoPath(url);
        start();
    }

    /** True when a full-screen player took the back press; this player plays in place only. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.stopPlayback();
            playing = null;
        }
    }
}
