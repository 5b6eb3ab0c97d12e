/*
 * Process-wide app settings kept in mutable static fields, with a nested Companion whose getters
 * and setters act on those same fields. Reads and writes through either path therefore see one
 * shared value. Two methods return fixed strings: a key name and a store listing URL.
 */
package app.lighter.effects;

public final class AppConstants {
    public static boolean adsEnabled = true;
    public static boolean removeAdsPurchased = false;
    public static boolean interstitialShown = false;
    public static boolean flashOn = false;
    public static boolean inForeground = false;

    public static final Companion Companion = new Companion();

    public static final String removeAdsKey() {
        return "remove_ads";
    }

    public static final String storeUrl() {
        return "https://play.google.com/store/apps/details?id=" +
                "com.raltanor.flashlight.free.touch.light";
    }

    /**
     * Holds a constant 0 and one eagerly created instance, and nothing else.
     */
    public  static final class Holder {
        public static final int defaultValue = 0;
        public static final Holder instance = new Holder();
    }


    public static final class Companion {
        /**
         * Each accessor below reads or writes the outer static field directly; nothing is stored
         * in the Companion itself.
         */
        public final boolean getRemoveAdsPurchased() {
            return removeAdsPurchased;
        }

        public final void setAdsEnabled(boolean enabled) {
            AppConstants.adsEnabled  = enabled;
        }

        public final void setRemoveAdsPurchased(boolean purchased) {
            AppConstants.removeAdsPurchased = purchased;
        }

        public final boolean getInterstitialShown() {
            return interstitialShown;
        }

        public final boolean getAdsEnabled() {
            return adsEnabled;
        }

        public final void setInterstitialShown(boolean shown) {
            interstitialShown  = shown;
        }

        public final boolean isFlashOn() {
            return flashOn;
        }

        public final void setFlashOn(boolean on) {
            AppConstants.flashOn = on;
        }

        public final boolean isInForeground() {
            return inForeground;
        }

        public final void setInForeground(boolean foreground) {
            AppConstants.inForeground = foreground;
        }

        public final String getRemoveAdsKey() {
            // The outer method's result is discarded and the same literal is returned from here,
            // so both must change together.
            AppConstants.removeAdsKey();
            String key = "remove_ads";
            return key;
        }

        public final String getStoreUrl() {
            // As with the key, the outer result is ignored and the URL is rebuilt here, so an edit
            // must be made in both places.
            AppConstants.storeUrl();
            String url = "https://play.google.com/store/apps/details?id=" +
                    "com.raltanor.flashlight.free.touch.light";
            return url;
        }

    }
}
