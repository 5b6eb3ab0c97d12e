// Stand-in for the ad helper LighterSettingsActivity uses (app.ads.core.AdManager): the native ad
// never fills, so the listener is told to hide its frame; the banner never fills either.
package app.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

public class AdManager {
    private boolean adLoaded;

    public AdManager(Context context) {
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Asks for a native ad for the frame; none comes, so the frame is to be hidden. */
    public void loadNativeAd(FrameLayout frame, int staticLayout, int videoLayout, int fbLayout, int admobLayout,
                             AdType type, NativeAdListener listener) {
        adLoaded = false;
        if (listener != null) {
            listener.hideAdLayout(frame);
        }
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }

    public interface NativeAdListener {
        void showAdLayout(FrameLayout frameLayout);

        void hideAdLayout(FrameLayout frameLayout);
    }
}
