/*
 * Forwards the ad manager's close event to one optional finish callback, behind a lazily created
 * process-wide instance. The first getInstance call builds the controller, which creates an
 * AdManager for that call's context; later calls return the same controller and ignore their
 * context. Load and failure events are ignored, so the listener hears only about closes.
 */
package app.lighter.effects;

import android.content.Context;

import app.ads.mediation.AdManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdController implements AdManager.AdListener {
    public static final Companion companion = new Companion(null);
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built controller
     * published by another thread.
     */
    public static volatile AdController instance;
    public Context context;
    /**
     * Set by callers; while it is null, a closed ad notifies no one.
     */
    public OnFinishedListener listener;

    public interface OnFinishedListener {
        void onFinished();
    }

    public AdManager adManager;

    public AdController(Context context2) {
        if (context2 != null) {
            this.context = context2;
            this.adManager = new AdManager(this.context);
            return;
        }
        Intrinsics.checkNotNullParameter(context2, "context");
        throw null;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClosed() {
        OnFinishedListener onFinishedListener = this.listener;
        if (onFinishedListener != null) {
            onFinishedListener.onFinished();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final AdController getInstance(Context context) {
            if (context != null) {
                AdController adController = AdController.instance;
                if (adController == null) {
                    // Double-checked: the second read inside the lock stops two threads that both
                    // saw null from building two controllers.
                    synchronized (this) {
                        adController = AdController.instance;
                        if (adController == null) {
                            adController = new AdController(context);
                            AdController.instance = adController;
                        }
                    }
                }
                return adController;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
