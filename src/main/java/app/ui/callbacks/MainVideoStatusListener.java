/*
 * Interstitial-dismiss callback that starts VideoStatusActivity without extras once the ad closes.
 * MainActivity stays on the back stack beneath it. Its behaviour matches MainStatusOpenListener.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.tormerex.livescore.activities.MainActivity;
import com.tormerex.livescore.activities.VideoStatusActivity;

import app.media.InterstitialManager;

public class MainVideoStatusListener implements InterstitialManager.DismissCallback {

    private final MainActivity activity;

    public MainVideoStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        Intent intent = new Intent(activity.getApplicationContext(), VideoStatusActivity.class);
        activity.startActivity(intent);
    }
}
