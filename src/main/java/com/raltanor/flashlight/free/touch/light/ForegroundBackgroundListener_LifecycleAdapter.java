/*
 * Passes lifecycle events on to the wrapped listener: ON_START calls onAppForeground and ON_STOP
 * calls onAppBackground. When a MethodCallsLogger is given, a call runs only if the logger
 * approves that method name. Every other event does nothing.
 */
package com.raltanor.flashlight.free.touch.light;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundBackgroundListener_LifecycleAdapter implements GeneratedAdapter {
    public final ForegroundBackgroundListener listener;

    public ForegroundBackgroundListener_LifecycleAdapter(ForegroundBackgroundListener foregroundBackgroundListener) {
        this.listener = foregroundBackgroundListener;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The listener has methods only for ON_START and ON_STOP, so an ON_ANY pass has nothing to
        // call and returns early.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForeground", 1)) {
                this.listener.onAppForeground();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onAppBackground", 1))) {
            this.listener.onAppBackground();
        }
    }
}
