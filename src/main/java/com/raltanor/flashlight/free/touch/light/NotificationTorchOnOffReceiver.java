/*
 * Toggles the torch each time the broadcast arrives, using the AppConstants flash flag as the
 * current state. Turning on first sets up the camera, lights it, and records the new state.
 * Turning off records the state and frees the camera if the app is in the background. In both
 * cases AppService is started in the foreground with a "value" extra of "on" or "off".
 */
package com.raltanor.flashlight.free.touch.light;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.dialog.FlashlightController;
import app.lighter.effects.AppConstants;

public final class NotificationTorchOnOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // initCamera runs before turnOn so the light has a camera to use, even after the app
        // released it on going to the background.
        if (!AppConstants.Companion.isFlashOn()) {
            FlashlightController.Companion.initCamera();
            FlashlightController.Companion.turnOn(context);
            AppConstants.Companion.setFlashOn(true);
            Intent serviceIntent = new Intent(context, AppService.class);
            serviceIntent.putExtra("value", "on");
            ContextCompat.startForegroundService(context, serviceIntent);
            return;
        }
        FlashlightController.Companion.turnOff(context);
        AppConstants.Companion.setFlashOn(false);
        // The camera is only kept while the app is in the foreground
        if (!AppConstants.Companion.isInForeground()) {
            FlashlightController.Companion.releaseCamera();
        }
        Intent serviceIntent2 = new Intent(context, AppService.class);
        serviceIntent2.putExtra("value", "off");
        ContextCompat.startForegroundService(context, serviceIntent2);
    }
}
