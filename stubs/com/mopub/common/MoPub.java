// Stand-in for the MoPub SDK's MoPub entry point: there is no ad network here, so starting the
// SDK has nothing to wait for and reports done at once.
package com.mopub.common;

import android.content.Context;

public final class MoPub {
    private static volatile boolean initialized;

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }
}
