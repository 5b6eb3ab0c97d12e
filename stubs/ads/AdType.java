// Stand-in for the ad helper's AdType (package ads): the native ad slot asked for.
package ads;

public enum AdType {
    ADJUST_NATIVE_MP
}
