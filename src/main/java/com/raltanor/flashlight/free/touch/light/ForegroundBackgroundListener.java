package com.raltanor.flashlight.free.touch.light;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.dialog.FlashlightController;
import app.lighter.effects.AppConstants;

/**
 * Observes the whole process moving to the foreground or background to keep the camera held only
 * while visible, unless the torch is lit.
 */
public final class ForegroundBackgroundListener implements LifecycleObserver {

    public ForegroundBackgroundListener(Context context) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {
        // A lit torch keeps the camera so the light stays on in the background.
        if (!FlashlightController.Companion.isTorchOn()) {
            FlashlightController.Companion.releaseCamera();
        }
        AppConstants.Companion.setInForeground(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForeground() {
        FlashlightController.Companion.initCamera();
        AppConstants.Companion.setInForeground(true);
    }
}
