/*
 * Volley error callback for the wallpaper request. It only hides HDWallpaperActivity's progress
 * bar, leaving the list and adapter unchanged and showing the user no message.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.HDWallpaperActivity;

public class WallpaperErrorListener implements com.android.volley.Response.ErrorListener {

    private final HDWallpaperActivity activity;

    public WallpaperErrorListener(HDWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loadingProgressBar.setVisibility(View.GONE);
    }
}
