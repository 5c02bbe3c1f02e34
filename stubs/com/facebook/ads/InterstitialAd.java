// Stand-in for the ad SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: a load ends in onError, and isAdLoaded stays false. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        // Fails inside loadAd itself; the SDK reports asynchronously.
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
