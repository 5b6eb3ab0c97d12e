// Stand-in for the ad mediation helper's AdManager (app.ads.mediation; SplashActivity knew it as
// com.ads.mediation.AdManager). No ad network is reachable: natives never fill (a native callback
// is told so), and the interstitial never loads, so it is never ready and is never shown.
package app.ads.mediation;

import android.content.Context;
import android.widget.FrameLayout;

import com.ads.mediation.InterstitialPlacement;
import com.ads.mediation.NativeAdPlacement;
import com.mopub.mobileads.MoPubInterstitial;

public class AdManager {
    public Context context;
    public InterstitialPlacement interstitialPlacement;
    /** Told how the interstitial's load went. */
    public AdListener adController;
    public MoPubInterstitial interstitial;

    public AdManager(Context context) {
        this.context = context;
    }

    /** Builds an interstitial for interstitialPlacement and loads it; a load that fails is reported. */
    public MoPubInterstitial createInterstitial() {
        MoPubInterstitial ad = new MoPubInterstitial(context, String.valueOf(interstitialPlacement));
        if (adController != null) {
            if (ad.load()) {
                adController.onAdLoaded();
            } else {
                adController.onAdFailed();
            }
        }
        return ad;
    }

    /** Shows the interstitial if it is ready; answers whether it was shown. */
    public boolean showInterstitial() {
        return interstitial != null && interstitial.isReady() && interstitial.show();
    }

    /** Asks for a native ad for the frame; none comes, so the callback is told it failed. */
    public void loadNativeAd(FrameLayout frame, int staticLayout, int videoLayout, int fbLayout, int admobLayout,
                             NativeAdPlacement placement, NativeCallback callback) {
        if (callback != null) {
            callback.onNativeAdFailed(frame);
        }
    }

    /** Asks for a native ad for the frame with this id; none comes, and the listener has nothing to be told. */
    public void loadNativeAd(int frameId, int staticLayout, int videoLayout, int fbLayout, int admobLayout,
                             AdPlacement placement, NativeAdListener listener) {
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    /** Told once the ad SDK has started. */
    public interface InitCallback {
        void onAdsInitialized();
    }

    public interface InterstitialCallback {
        void onAdClosed();

        void onInterstitialFailed();

        void onInterstitialLoaded();
    }

    public interface NativeCallback {
        void onNativeAdFailed(FrameLayout frameLayout);

        void onNativeAdLoaded(FrameLayout frameLayout);
    }

    /** The listener AdFrameState passes with each native request; it takes no calls. */
    public interface NativeAdListener {
    }
}
