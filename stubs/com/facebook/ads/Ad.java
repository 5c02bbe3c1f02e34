// Stand-in for the ad SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
