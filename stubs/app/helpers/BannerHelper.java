// Stand-in for the banner helper BrightnessActivity and ColorWheelActivity use
// (app.helpers.BannerHelper): its banner never fills.
package app.helpers;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

public class BannerHelper {
    public BannerHelper(Context context) {
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }
}
