// Stand-in for the ad helper LighterSelecterActivity uses (lib.ads.mopub.MopubUtils): the lighter
// list's own adapter goes on the RecyclerView wrapped in a pass-through MoPubRecyclerAdapter, as no
// native ad row is ever placed; the banner never fills and the back interstitial never loads, so
// handleBackPress() answers false and the screen goes back by itself.
package lib.ads.mopub;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubRecyclerAdapter;

public class MopubUtils {
    private final Context context;
    public MoPubRecyclerAdapter moPubRecyclerAdapter;
    /** True while native ads are being asked for; no request is ever left waiting. */
    public boolean adsLoading;
    public AdPlacement interPlacement;
    public AdEventListener interListener;
    public MoPubInterstitial interstitial;

    public MopubUtils(Context context) {
        this.context = context;
    }

    /**
     * Puts the adapter, wrapped, on the list. With adInterval above 0 native ads would sit every
     * adInterval rows in the given layouts; none comes, so the listener is told to hide the ad.
     */
    public void setupNativeAds(RecyclerView recyclerView, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                               int adInterval, int staticLayout, int videoLayout, int fbLayout, int admobLayout,
                               AdLayoutListener listener) {
        moPubRecyclerAdapter = new MoPubRecyclerAdapter(adapter);
        recyclerView.setAdapter(moPubRecyclerAdapter);
        adsLoading = false;
        if (adInterval > 0 && listener != null) {
            listener.hideAdLayout(null);
        }
    }

    /** Asks the banner for an ad; none ever comes. */
    public void loadBanner(MoPubView banner) {
        banner.loadAd();
    }

    /** Builds an interstitial for interPlacement and loads it, telling interListener how it went. */
    public MoPubInterstitial createInterstitial() {
        MoPubInterstitial ad = new MoPubInterstitial(context, String.valueOf(interPlacement));
        boolean filled = ad.load();
        if (interListener != null) {
            if (filled) {
                interListener.onInterstitialLoaded();
            } else {
                interListener.onInterstitialFailed();
            }
        }
        return ad;
    }

    /** On back, shows the interstitial if it is ready; answers whether it did (then back waits for it). */
    public boolean handleBackPress() {
        return interstitial != null && interstitial.isReady() && interstitial.show();
    }

    public interface AdLayoutListener {
        void showAdLayout(FrameLayout frameLayout);

        void hideAdLayout(FrameLayout frameLayout);
    }

    public interface AdEventListener {
        void onInterstitialLoaded();

        void onInterstitialFailed();

        void onInterstitialDismissed();
    }
}
