package app.ui.callbacks;

import android.content.Intent;

import com.tormerex.livescore.activities.ChoosePhotoActivity;
import com.tormerex.livescore.activities.VideoFetchingActivity;

import app.media.InterstitialManager;

/**
 * After the interstitial closes, passes the fetching screen's position, folder and video path to
 * ChoosePhotoActivity, then ends the fetching screen.
 */
public class ChoosePhotoOpenListener implements InterstitialManager.DismissCallback {

    private final VideoFetchingActivity.ThumbnailDownloadTask fetchingState;

    public ChoosePhotoOpenListener(VideoFetchingActivity.ThumbnailDownloadTask fetchingState) {
        this.fetchingState = fetchingState;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(fetchingState.activity, ChoosePhotoActivity.class);
        // These extra keys have to match what ChoosePhotoActivity reads.
        intent.putExtra("position1", fetchingState.activity.position);
        intent.putExtra("folder_path1", fetchingState.activity.saveDirectory);
        intent.putExtra("videothumbpath", fetchingState.activity.videoPath);
        fetchingState.activity.startActivity(intent);
        // Finishing the fetching screen means Back from the photo chooser skips it.
        fetchingState.activity.finish();
    }
}
