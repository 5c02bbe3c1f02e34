/*
 * After the interstitial is dismissed, this opens SavedShareVideoActivity with the rendering
 * activity's output path in the "videopath" extra. It then finishes the rendering activity, so
 * Back does not return to it. The activity is reached through the rendering state object passed
 * in.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tormerex.livescore.activities.SavedShareVideoActivity;
import com.tormerex.livescore.activities.VideoRenderingActivity;

import app.media.InterstitialManager;

public class SavedShareOpenListener implements InterstitialManager.DismissCallback {

    private final VideoRenderingActivity.VideoRenderingActionState renderingState;

    public SavedShareOpenListener(VideoRenderingActivity.VideoRenderingActionState renderingState) {
        this.renderingState = renderingState;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(renderingState.activity, SavedShareVideoActivity.class);
        // outputPath is read at dismissal time, so it must be set before the interstitial closes.
        intent.putExtra("videopath", renderingState.activity.outputPath);
        renderingState.activity.startActivity(intent);
        renderingState.activity.finish();
    }
}
