// Stand-in for the ad mediation helper's StringIds: the string resources it reads.
package com.ads.mediation;

import com.raltanor.flashlight.free.touch.light.R;

public final class StringIds {
    /** The MoPub app id the SDK is started with. */
    public static final int ad_app_id_mp = R.string.ad_app_id_mp;

    private StringIds() {
    }
}
