/*
 * Moves an AppService into the foreground. It logs to the service's tag, sets serviceState to 10,
 * and calls startForeground with the service's notification id and the notification from
 * buildNotification.
 */
package app.dialog;

import android.util.Log;

import com.raltanor.flashlight.free.touch.light.AppService;

public final class StartForegroundRunnable implements Runnable {
    public final AppService service;

    public StartForegroundRunnable(AppService appService) {
        this.service = appService;
    }

    @Override
    public final void run() {
        Log.d(this.service.tag, "Bluetooth Low Energy device is connected!!");
        this.service.serviceState = 10;
        this.service.startForeground(AppService.NOTIFICATION_ID, this.service.buildNotification());
    }
}
