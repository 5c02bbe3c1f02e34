/*
 * Shows a full-screen interstitial through one lazily created shared instance and runs a callback
 * once the user can go on. show() runs the callback at once when ads are off, no ad object is set,
 * or the ad is not loaded yet; in that last case it also starts a load unless one is already
 * running. A loaded ad is shown, and its callback waits in the callback field until
 * InterstitialListener's dismissal handler runs and clears it.
 */
package app.media;

import com.facebook.ads.InterstitialAd;

public class InterstitialManager {

    public InterstitialAd interstitialAd;
    public DismissCallback callback;
    public boolean loading = false;
    public static InterstitialManager instance;
    public boolean adEnabled = true;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * A null callback throws at the first direct onDismissed call in the disabled or no-ad
     * branches; the catch below prints it.
     */
    public void show(DismissCallback callback) {
        try {
            this.callback = callback;

            if (!adEnabled) {
                callback.onDismissed();
                this.callback = null;
            } else if (this.interstitialAd != null) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    // Both of these branches answer the callback at once, so the caller never
                    // waits on an unloaded ad; loadAd is requested only when no load is already
                    // running.
                    if (!loading) {
                        interstitialAd.loadAd();
                        loading = true;

                        if (this.callback != null) {
                            this.callback.onDismissed();
                            this.callback = null;
                        }

                    } else {
                        if (this.callback != null) {
                            this.callback.onDismissed();
                            this.callback = null;
                        }
                    }

                }

            } else {
                callback.onDismissed();
                this.callback = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On leaving a screen: shows the interstitial if one is ready; the screen does not wait for it.
     */
    public static void onBackNavigation() {
        getInstance().show(new DismissCallback() {
            @Override
            public void onDismissed() {
            }
        });
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
