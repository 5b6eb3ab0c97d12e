// Stand-in for the ad mediation helper's InterstitialPlacement: the interstitial slots asked for.
package com.ads.mediation;

public enum InterstitialPlacement {
    SPLASH_INTER_MP
}
