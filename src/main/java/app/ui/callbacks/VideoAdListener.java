/*
 * Native ad listener that fills VideoRenderingActivity's ad container once a Facebook native ad
 * loads. It reads the ad from activity.nativeAd, so that field must be set before the load
 * completes. It writes the inflated view back into activity.nativeAdLayout and activity.adView.
 * Error, click, impression and media callbacks do nothing.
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
import com.tormerex.livescore.activities.VideoRenderingActivity;
import com.tormerex.livescore.common.CustomTextView;

import java.util.ArrayList;

public class VideoAdListener implements NativeAdListener {

	// Constructor
	public VideoAdListener(VideoRenderingActivity activity, CustomTextView adLoading) {
		this.activity = activity;
		this.adLoading = adLoading;
	}

	/**
	 * Errors are ignored, so the adLoading label stays visible and no ad view is added.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = activity.nativeAd;
        // Clears any earlier view registration of this ad before it is bound to the new view
        // below.
        nativeAd.unregisterView();

        // Inflate Native Ad into Container
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        // attachToRoot is false, so the inflated view is returned and then added explicitly on the
        // next line.
        activity.adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ad, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adView);

        // Add the Ad Options View
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity.getApplicationContext(), nativeAd, activity.nativeAdLayout);
        // Emptying the container first keeps a single options view even if onAdLoaded runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Find the Native Ad Views
        AdIconView nativeAdIcon = (AdIconView) activity.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) activity.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) activity.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) activity.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) activity.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) activity.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) activity.adView.findViewById(R.id.native_ad_call_to_action);

        // Fill the Native Ad Views
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Clickable Views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable views.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(activity.adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // The label is hidden only after registration, so any exception above leaves it showing.
        adLoading.setVisibility(View.GONE);
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

    @Override
    public void onMediaDownloaded(Ad ad) {
    }


    public final VideoRenderingActivity activity;
    public final CustomTextView adLoading;

}
