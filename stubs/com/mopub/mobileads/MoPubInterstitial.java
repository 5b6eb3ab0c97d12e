// Stand-in for the MoPub SDK's MoPubInterstitial, shared by the app's ad helpers: no ad network
// is reachable, so a load never fills and the interstitial is never ready to show.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubInterstitial {
    private final String adUnitId;
    private boolean ready;

    public MoPubInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Returns whether an ad filled: never here. */
    public boolean load() {
        ready = false;
        return ready;
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ad if one is ready; answers whether it was shown. */
    public boolean show() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
