// Stand-in for the ad helper's AdPlacement (lib.ads.mopub): the interstitial slot asked for.
package lib.ads.mopub;

public enum AdPlacement {
    TORCH_LIGHTER_BACK_INTER_MP
}
