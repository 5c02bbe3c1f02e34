/*
 * Parses the video status JSON from Volley into VideoStatus objects, then refreshes the adapter
 * and hides the progress bar. Items are appended to the activity's videoList, not swapped in, so a
 * repeated request adds to whatever is already there.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.VideoStatusActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.VideoStatus;

public class VideoStatusResponseListener implements com.android.volley.Response.Listener {

	// Constructor
	public VideoStatusResponseListener(VideoStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
        JSONArray jArray;
        JSONObject object;
        try {
            // The response must be a String. Any other type throws ClassCastException, which the
            // JSONException catch does not handle.
            object = new JSONObject((String) response);
            jArray = object.getJSONArray("ALL_IN_ONE_VIDEO");
            // An array whose text is exactly [0] is treated as having no results and is skipped.
            if (!jArray.toString().equals("[0]")) {
                for(int i=0; i < jArray.length(); i++) {
                    JSONObject item = jArray.optJSONObject(i);
                    VideoStatus videoStatus = new VideoStatus();
                    // A missing key throws JSONException and ends the loop; items already added
                    // stay in the list.
                    videoStatus.title = item.getString("video_title");
                    videoStatus.thumbUrl = item.getString("video_thumbnail");
                    videoStatus.videoUrl = item.getString("video_url");

                    // Adding Video Status to ArrayList
                    activity.videoList.add(videoStatus);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These lines run after the catch, so a JSON parse failure still refreshes the list and
        // hides the progress bar.
        activity.adapter.notifyDataSetChanged();

        activity.progressBar.setVisibility(View.GONE);
	}

	public final VideoStatusActivity activity;

}
