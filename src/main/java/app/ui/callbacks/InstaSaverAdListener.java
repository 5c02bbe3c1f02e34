/*
 * Native-ad listener for InstaSaverActivity. When an ad loads, it inflates fbnative_ad into the
 * activity's native_ad_container and fills the text fields and call-to-action from the ad. It then
 * attaches the ad-choices view, registers the views for clicks and hides the loading text. It
 * reads activity.nativeAd instead of the ad argument, so that field must hold the loading ad
 * before this callback fires. It also writes nativeAdLayout and adView back onto the activity.
 * Click, error, impression and media events do nothing, so after a failed load the loading text
 * stays visible.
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
import com.tormerex.livescore.activities.InstaSaverActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

public class InstaSaverAdListener implements NativeAdListener {

    private final InstaSaverActivity activity;
    private final CustomTextView loadingView;

    public InstaSaverAdListener(InstaSaverActivity activity, CustomTextView loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        // Releases views bound by an earlier load before the new ones are registered at the end of
        // this method.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // attachToRoot is false, so inflate returns the RelativeLayout root itself. The next line
        // then adds it to the container explicitly.
        activity.adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.getApplicationContext(), nativeAd, activity.nativeAdLayout);
        // Clears any options view left from a previous load, so only one is shown, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action. The text is still set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view and icon are passed separately from the clickable list, so only the title
        // and button receive clicks.
        nativeAd.registerViewForInteraction(activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Hidden only after every view is bound, so the loading text covers the empty container
        // until the ad is ready.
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
