// Stand-in for the ad mediation helper's SdkInitListener: passes the MoPub SDK's "initialised" on
// to the screen that started it.
package com.ads.mediation;

import com.mopub.common.SdkInitializationListener;

import app.ads.mediation.AdManager;

public class SdkInitListener implements SdkInitializationListener {
    private final AdManager.InitCallback callback;

    /** The manager is the one the SDK was started for; only the callback is told. */
    public SdkInitListener(AdManager adManager, AdManager.InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitializationFinished() {
        if (callback != null) {
            callback.onAdsInitialized();
        }
    }
}
