/*
 * Holds process-wide native-ad state in static fields: a context, one AdManager, frame views,
 * frame ids and shown flags. The constructor stores the context and builds the AdManager. The
 * companion's show methods then read both, record which frame and flag apply, and ask the manager
 * to load a native ad for a placement unless the stored premium preference is true. The companion
 * itself is passed as the listener for those loads. Until an instance has been constructed, the
 * show methods do nothing because the context is still null.
 */
package app.lighter.effects;

import android.content.Context;
import android.view.View;

import app.ads.mediation.AdManager;
import app.ads.mediation.AdPlacement;
import app.ads.mediation.AppPreferences;

import com.raltanor.flashlight.free.touch.light.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdFrameState {
    /**
     * Written by the constructor; while it is null, each show method returns without touching any
     * state.
     */
    public static Context appContext;
    /**
     * Created in the constructor from the same context; when it is null, the show methods still
     * record their frame and flag but load nothing.
     */
    public static AdManager adManager;
    public static boolean isAdLoaded;
    public static boolean isBannerLoaded;
    public static boolean isBottomAdShown;
    public static boolean isExitAdShown;
    public static boolean isNativeAdLoaded;
    public static boolean isTopAdShown;
    /**
     * The three frame ids are written by the matching show method before the premium check, so
     * each holds the last frame requested.
     */
    public static int exitAdFrameId;
    public static int bottomAdFrameId;
    public static int topAdFrameId;
    public static View topAdFrame;
    public static View bottomAdFrame;
    public static View exitAdFrame;
    public static final Companion companion = new Companion(null);

    /**
     * The companion doubles as the native-ad listener: each show method passes
     * AdFrameState.companion itself as the callback of loadNativeAd.
     */
    public static final class Companion implements AdManager.NativeAdListener {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        public final View getBottomAdFrame() {
            return AdFrameState.bottomAdFrame;
        }

        public final AdManager getAdManager() {
            return AdFrameState.adManager;
        }

        public final View getExitAdFrame() {
            return AdFrameState.exitAdFrame;
        }

        public final int getTopAdFrameId() {
            return AdFrameState.topAdFrameId;
        }

        public final boolean isAdLoaded() {
            return AdFrameState.isAdLoaded;
        }

        public final boolean isBannerLoaded() {
            return AdFrameState.isBannerLoaded;
        }

        public final boolean isBottomAdShown() {
            return AdFrameState.isBottomAdShown;
        }

        public final boolean isExitAdShown() {
            return AdFrameState.isExitAdShown;
        }

        public final boolean isNativeAdLoaded() {
            return AdFrameState.isNativeAdLoaded;
        }

        public final boolean isTopAdShown() {
            return AdFrameState.isTopAdShown;
        }

        public final void setBottomAdShown(boolean shown) {
            AdFrameState.isBottomAdShown = shown;
        }

        public final void setExitAdShown(boolean shown) {
            AdFrameState.isExitAdShown = shown;
        }

        public final void setTopAdShown(boolean z) {
            AdFrameState.isTopAdShown = z;
        }

        public final View getTopAdFrame() {
            return AdFrameState.topAdFrame;
        }


        public final void setBottomAdFrameId(int id) {
            AdFrameState.bottomAdFrameId = id;
        }

        public final void setExitAdFrameId(int id) {
            AdFrameState.exitAdFrameId = id;
        }

        public final void setTopAdFrameId(int id) {
            AdFrameState.topAdFrameId = id;
        }

        public final void showBottomAd() {
            Context context = AdFrameState.appContext;
            if (context != null) {
                Companion companion = AdFrameState.companion;
                // Frame id and shown flag are set before the premium and manager checks, so
                // isBottomAdShown turns true even when no ad is requested.
                companion.setBottomAdFrameId(R.id.ad_frame_bottom);
                companion.setBottomAdShown(true);
                // A missing is_premium entry reads as false, so ads load unless the preference has
                // been stored as true.
                if (!AppPreferences.getInstance(context).preferences.getBoolean("is_premium", false)) {
                    AdManager adManager = AdFrameState.companion.getAdManager();
                    if (adManager != null) {
                        // The frame id, four alternative layout resources, the bottom placement
                        // and this companion are handed to the manager for loading.
                        adManager.loadNativeAd(R.id.ad_frame_bottom, R.layout.native_mopub_static_home_ad, R.layout.native_mopub_video_home_ad, R.layout.native_fb_home_ad, R.layout.native_admob_home_ad, AdPlacement.HOME_BOTTOM_NATIVE_MP, AdFrameState.companion);
                    }
                }
            }
        }

        /**
         * The placement loaded is EXIT_NATIVE_MP into exit_add_frame.
         */
        public final void showExitAd() {
            Context context = AdFrameState.appContext;
            if (context != null) {
                Companion companion = AdFrameState.companion;
                companion.setExitAdFrameId(R.id.exit_add_frame);
                companion.setExitAdShown(true);
                // Exit frame and flag are recorded first here too, and the premium preference is
                // read fresh from AppPreferences on every call.
                if (!AppPreferences.getInstance(context).preferences.getBoolean("is_premium", false)) {
                    AdManager adManager = AdFrameState.companion.getAdManager();
                    if (adManager != null) {
                        adManager.loadNativeAd(R.id.exit_add_frame, R.layout.native_mopub_static_exit_ad, R.layout.native_mopub_video_exit_ad, R.layout.native_fb_exit_ad, R.layout.native_admob_exit_ad, AdPlacement.EXIT_NATIVE_MP, AdFrameState.companion);
                    }
                }
            }
        }

        /**
         * Loads into the same home layouts as showBottomAd but with the HOME_TOP placement.
         */
        public final void showTopAd() {
            Context context = AdFrameState.appContext;
            if (context != null) {
                Companion companion = AdFrameState.companion;
                companion.setTopAdFrameId(R.id.ad_frame);
                companion.setTopAdShown(true);
                if (!AppPreferences.getInstance(context).preferences.getBoolean("is_premium", false)) {
                    AdManager adManager = AdFrameState.companion.getAdManager();
                    if (adManager != null) {
                        // The target view is ad_frame, and its id is stored in topAdFrameId, which
                        // getTopAdFrameId returns.
                        adManager.loadNativeAd(R.id.ad_frame, R.layout.native_mopub_static_home_ad, R.layout.native_mopub_video_home_ad, R.layout.native_fb_home_ad, R.layout.native_admob_home_ad, AdPlacement.HOME_TOP_NATIVE_MP, AdFrameState.companion);
                    }
                }
            }
        }
    }

    /**
     * Every construction overwrites the shared context and manager, so later show calls use the
     * most recent instance's context.
     */
    public AdFrameState(Context context) {
        if (context != null) {
            appContext = context;
            adManager = new AdManager(appContext);
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }
}
