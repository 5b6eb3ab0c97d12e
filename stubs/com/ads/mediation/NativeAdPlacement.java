// Stand-in for the ad mediation helper's NativeAdPlacement: the native ad slots asked for.
package com.ads.mediation;

public enum NativeAdPlacement {
    SPLASH_NATIVE_MP
}
