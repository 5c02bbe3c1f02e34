/*
 * Native-ad listener for MainActivity that binds a loaded ad into a layout held in parentView
 * rather than in the activity's own content. On load, it inflates fbnative_ad into the
 * native_ad_container found in parentView and fills title, body, social context, call-to-action
 * and sponsored label. It then adds the ad-choices view, registers clicks and hides the loading
 * text. The ad comes from activity.nativeAd, not the callback argument, and the resulting layout
 * and view are stored back on the activity. The other callbacks are empty, so errors leave the
 * loading text showing.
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
import com.tormerex.livescore.activities.MainActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

public class MainAdListener implements NativeAdListener {

    private final MainActivity activity;
    /**
     * Root in which both the ad container and the ad-choices container are looked up, so both ids
     * must exist inside this view.
     */
    private final View parentView;
    private final CustomTextView loadingView;

    public MainAdListener(MainActivity activity, View parentView, CustomTextView loadingView) {

        this.activity = activity;
        this.parentView = parentView;
        this.loadingView = loadingView;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        NativeAd nativeAd = activity.nativeAd;
        // Unbinds any views registered by an earlier load so they stop reporting clicks for this
        // ad.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) parentView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // Because attachToRoot is false, the returned view is the inflated RelativeLayout, which
        // is added to the container on the next line.
        activity.adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        LinearLayout adChoicesContainer = (LinearLayout) parentView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.getApplicationContext(), nativeAd, activity.nativeAdLayout);
        // Empties the container first so repeated loads do not stack several options views.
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
        // With no call to action the button becomes INVISIBLE, not GONE, so the surrounding layout
        // keeps its size.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only title and button are in the clickable list; media and icon are supplied for
        // rendering.
        nativeAd.registerViewForInteraction(activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // The loading text is hidden last, after binding has finished.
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
