/*
 * Once the interstitial is dismissed, this opens ChoosePhotoActivity with the position, save
 * folder and video path read from the activity held by the thumbnail task. It then finishes that
 * activity, so it no longer sits on the back stack.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tormerex.livescore.activities.ChoosePhotoActivity;
import com.tormerex.livescore.activities.VideoFetchingActivity;

import app.media.InterstitialManager;

public class ChoosePhotoOpenListener implements InterstitialManager.DismissCallback {

    private final VideoFetchingActivity.ThumbnailDownloadTask thumbnailTask;

    public ChoosePhotoOpenListener(VideoFetchingActivity.ThumbnailDownloadTask thumbnailTask) {
        this.thumbnailTask = thumbnailTask;
    }

    @Override
    public void onDismissed() {
        // The task's activity is both the Intent's context and the source of every extra, so it
        // must still be alive when the interstitial closes.
        Intent intent = new Intent(thumbnailTask.activity, ChoosePhotoActivity.class);
        intent.putExtra("position1", thumbnailTask.activity.position);
        intent.putExtra("folder_path1", thumbnailTask.activity.saveDirectory);
        intent.putExtra("videothumbpath", thumbnailTask.activity.videoPath);
        thumbnailTask.activity.startActivity(intent);
        thumbnailTask.activity.finish();
    }
}
