/*
 * Volley error handler for the video status request; it only hides the activity's progress bar and
 * leaves the list unchanged.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.VideoStatusActivity;

public class VideoStatusErrorListener implements com.android.volley.Response.ErrorListener {

	// Constructor
	public VideoStatusErrorListener(VideoStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
        // Hide Progress Bar
		activity.progressBar.setVisibility(View.GONE);
	}

	public final VideoStatusActivity activity;

}
