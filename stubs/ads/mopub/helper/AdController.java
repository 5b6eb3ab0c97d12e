// Stand-in for the ad helper OnSensorLightActivity uses (ads.mopub.helper.AdController): the
// banner never fills and the interstitial never loads (the listener is told it failed), so
// showInterstitial() answers false and the screen goes on by itself.
package ads.mopub.helper;

import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class AdController {
    private final Context context;
    public AdType adType;
    public Listener listener;
    public MoPubInterstitial interstitial;

    public AdController(Context context) {
        this.context = context;
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }

    /** Builds an interstitial for adType and loads it, telling the listener how the load went. */
    public MoPubInterstitial createInterstitial() {
        MoPubInterstitial ad = new MoPubInterstitial(context, String.valueOf(adType));
        boolean filled = ad.load();
        if (listener != null) {
            if (filled) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed();
            }
        }
        return ad;
    }

    /** Shows the interstitial if it is ready; answers whether it was shown. */
    public boolean showInterstitial() {
        return interstitial != null && interstitial.isReady() && interstitial.show();
    }

    public interface Listener {
        void onAdClosed();

        void onAdLoaded();

        void onAdFailed();
    }
}
