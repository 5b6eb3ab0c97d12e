// Stand-in for the MoPub SDK's MoPubView: a banner frame. No ad network is reachable, so a load
// never fills it and it stays empty; destroy() only empties it and stops later loads.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Asks for a banner; none ever comes, so the frame keeps no child. */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        removeAllViews();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
