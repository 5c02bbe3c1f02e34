package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.HDWallpaperActivity;

/**
 * Error callback for the wallpaper request; it only hides the spinner and leaves the list as it
 * was.
 */
public class WallpaperErrorListener implements c.b.b.p.a_2 {

    private final HDWallpaperActivity activity;

    public WallpaperErrorListener(HDWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.t error) {
        activity.loadingProgressBar.setVisibility(View.GONE);
    }
}
