/*
 * Volley success callback that parses the response as a JSON object and reads its
 * ALL_IN_ONE_WALLPAPER array. It appends one Wallpaper per entry to the activity's list, using
 * each entry's wallpaper_url, then refreshes the adapter and hides the progress bar.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.HDWallpaperActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.Wallpaper;

public class WallpaperResponseListener implements com.android.volley.Response.Listener {

    private final HDWallpaperActivity activity;

    public WallpaperResponseListener(HDWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The response is cast to String before parsing, so the request must deliver text.
            JSONArray wallpapers = new JSONObject((String) response).getJSONArray("ALL_IN_ONE_WALLPAPER");
            // An array whose text is exactly "[0]" is treated as no results, and nothing is added.
            if (!wallpapers.toString().equals("[0]")) {
                for (int i = 0; i < wallpapers.length(); i++) {
                    JSONObject object = wallpapers.optJSONObject(i);
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.imageUrl = object.getString("wallpaper_url");
                    activity.wallpapers.add(wallpaper);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Runs even after a parse error, so the list refreshes and the progress bar disappears in
        // every case that reaches here.
        activity.wallpaperAdapter.notifyDataSetChanged();
        activity.loadingProgressBar.setVisibility(View.GONE);
    }
}
