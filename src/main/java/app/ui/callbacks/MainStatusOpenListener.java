/*
 * Interstitial-dismiss callback that opens VideoStatusActivity from MainActivity. The Intent is
 * built on the application context and carries no extras. MainActivity is not finished, so Back
 * returns to it.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tormerex.livescore.activities.MainActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;

import app.media.InterstitialManager;

public class MainStatusOpenListener implements InterstitialManager.DismissCallback {

    private final MainActivity activity;

    public MainStatusOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(activity.getApplicationContext(), VideoStatusActivity.class);
        activity.startActivity(intent);
    }
}
