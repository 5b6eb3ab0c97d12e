// Stand-in for the ad helper SettingsActivity uses (ads.AdHelper): the native ad never fills, so
// the listener is told to hide its frame; the banner never fills either.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.mopub.mobileads.MoPubView;

public class AdHelper {
    private boolean adLoaded;

    public AdHelper(Context context) {
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Asks for a native ad for the frame; none comes, so the frame is to be hidden. */
    public void loadNativeAd(FrameLayout frame, int staticLayout, int videoLayout, int fbLayout, int admobLayout,
                             AdType type, AdListener listener) {
        adLoaded = false;
        if (listener != null) {
            listener.hideLayout(frame);
        }
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }

    public interface AdListener {
        void showLayout(FrameLayout frameLayout);

        void hideLayout(FrameLayout frameLayout);
    }
}
