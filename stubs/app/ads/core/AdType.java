// Stand-in for the ad helper's AdType (app.ads.core): the native ad slot asked for.
package app.ads.core;

public enum AdType {
    ADJUST_NATIVE_MP
}
