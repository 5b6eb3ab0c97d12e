// Stand-in for the ad mediation helper's AdPlacement (app.ads.mediation): the native ad slots
// AdFrameState asks for.
package app.ads.mediation;

public enum AdPlacement {
    HOME_TOP_NATIVE_MP,
    HOME_BOTTOM_NATIVE_MP,
    EXIT_NATIVE_MP
}
