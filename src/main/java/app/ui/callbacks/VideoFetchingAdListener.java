/*
 * Native-ad listener for VideoFetchingActivity. Once an ad loads, it inflates fbnative_ad into
 * native_ad_container and copies the ad's text and call-to-action into the views. It then places
 * the ad-choices view, registers clicks and hides the loading text. It works on activity.nativeAd,
 * not the callback's ad argument, so that field must be assigned before loading completes. It also
 * stores the inflated container and view back on the activity. The remaining callbacks do nothing,
 * so a failed load leaves the loading text on screen.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.VideoFetchingActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

public class VideoFetchingAdListener implements NativeAdListener {

    private final VideoFetchingActivity activity;
    private final CustomTextView loadingView;

    public VideoFetchingAdListener(VideoFetchingActivity activity, CustomTextView loadingView) {

        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        NativeAd nativeAd = activity.nativeAd;
        // Clears earlier view registrations so the views bound below are the only ones tied to the
        // ad.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // Passing false for attachToRoot makes inflate return the RelativeLayout itself, added to
        // the container on the next line.
        activity.adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.getApplicationContext(), nativeAd, activity.nativeAdLayout);
        // Old options views are removed first, so only the new one sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = (AdIconView) activity.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) activity.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) activity.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) activity.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) activity.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) activity.adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action; the text is set
        // either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Clicks are limited to the title and button in the list; media and icon are supplied for
        // display only.
        nativeAd.registerViewForInteraction(activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Hidden at the end, once the ad is fully bound.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

}
