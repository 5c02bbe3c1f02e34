/*
 * Native-ad listener for PhotoEditorActivity. It acts only when an ad has loaded. It inflates
 * fbnative_ad, fills its text views and call-to-action from the activity's nativeAd, adds the
 * ad-choices view and registers the title and button for clicks. The ad is read from
 * activity.nativeAd rather than the callback argument, so that field must already reference the
 * loading ad. The new layout and view are written back into the activity's nativeAdLayout and
 * adView fields. Click, error, impression and media callbacks are empty, so a load failure leaves
 * the loading text visible.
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
import com.tormerex.livescore.activities.PhotoEditorActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

/**
 * Binds the loaded native ad into the PhotoEditorActivity's ad container and hides the loading text.
 */
public class PhotoEditAdListener implements NativeAdListener {

    private final PhotoEditorActivity activity;
    /**
     * Text shown while the ad loads; it is hidden only when a load succeeds.
     */
    private final CustomTextView loadingView;

    public PhotoEditAdListener(PhotoEditorActivity activity, CustomTextView loadingView) {

        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        NativeAd nativeAd = activity.nativeAd;
        // Removes any earlier view registration before this load binds new views.
        nativeAd.unregisterView();
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // inflate with attachToRoot false returns the layout's RelativeLayout root, which is then
        // attached to the container by hand.
        activity.adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.getApplicationContext(), nativeAd, activity.nativeAdLayout);
        // Removing earlier children means each load leaves exactly one options view in the
        // container.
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
        // When the ad has no call to action the button is INVISIBLE, so it still takes up space;
        // its text is set regardless.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The full ad view is registered, but clicks are limited to the two views in the list; the
        // media view and icon are passed for display.
        nativeAd.registerViewForInteraction(activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Runs only after binding succeeds, so the loading text stays until the ad is in place.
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
