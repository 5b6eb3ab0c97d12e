// Stand-in for the ad helper HomeActivity uses (app.common.AdManager): its banner never fills.
package app.common;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

public class AdManager {
    public AdManager(Context context) {
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }

    /** What HomeActivity hears about interstitials. */
    public interface Listener {
        void onInterstitialShown();

        void onInterstitialDismissed();

        void onInterstitialFailed();
    }
}
