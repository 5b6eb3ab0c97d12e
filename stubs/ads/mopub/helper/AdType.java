// Stand-in for the ad helper's AdType (ads.mopub.helper): the interstitial slot asked for.
package ads.mopub.helper;

public enum AdType {
    INTER_MP
}
