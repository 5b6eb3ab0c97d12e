// Stand-in for the banner helper MorseCodeActivity uses (app.utils.BannerAdManager): its banner
// never fills.
package app.utils;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

public class BannerAdManager {
    public BannerAdManager(Context context) {
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }
}
