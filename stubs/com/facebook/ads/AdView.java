// Stand-in for the ad SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Does nothing; the SDK's loadAd requests a banner over the network.
     */
    @Override
    public void loadAd() {
    }

    /** Shows nothing, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
