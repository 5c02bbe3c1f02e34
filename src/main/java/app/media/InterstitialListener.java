/*
 * Handles interstitial ad events for the InterstitialManager passed in, sharing its callback,
 * loading flag and ad object. When the ad is dismissed it runs and clears the waiting callback,
 * then starts loading the next ad. A finished load or an error clears loading, so show() may
 * request a load again. Other events are ignored.
 */
package app.media;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {

    public final InterstitialManager helper;

    public InterstitialListener(InterstitialManager interstitialManager) {
        this.helper = interstitialManager;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        try {
            if (helper.callback != null) {
                helper.callback.onDismissed();
                helper.callback = null;
            }
            // Loading right after dismissal gets the next ad ready; loading stays true until
            // onAdLoaded or onError clears it.
            helper.interstitialAd.loadAd();
            helper.loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onError(Ad ad, AdError adError) {
        helper.loading = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        helper.loading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }





}
