/*
 * Checks the button on the torch notification. Setup stores the notification switch as off, opens
 * settings, reports the app as foregrounded, clicks the switch on, and builds AppService from the
 * start intent that click produced. press() fires the notification action's pending intent, idles
 * so the broadcast is handled, and then hands the service intent it started to onStartCommand by
 * hand, because Robolectric only records started services. The flash state is read through
 * TorchScreenTest.flashMode().
 */
package com.raltanor.flashlight.free.touch.light;

import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialog.ViewIds;

public class TorchNotificationTest extends AppTest {

    /**
     * The Robolectric application through which preferences, services and broadcasts pass.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SettingsActivity> settings;
    private AppService service;
    // what ProcessLifecycleOwner tells the app when it comes to or leaves the foreground; the
    // host's part, which Robolectric does not dispatch
    private final ForegroundBackgroundListener process = new ForegroundBackgroundListener(app);

    @Before
    public void switchTheNotificationOn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // commit() writes the flag before the activity reads it; storing false means the click
        // below turns the switch on and starts the service.
        app.getSharedPreferences("Flashlight_Pref", Context.MODE_PRIVATE).edit().putBoolean("notification_switch", false).commit();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        process.onAppForeground();
        settings.get().findViewById(ViewIds.notification_switch).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppService.ACTION_START, start.getAction());
        // Start id 1; later deliveries pass 2 and 3.
        service = Robolectric.buildService(AppService.class, start).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text() {
        // The notification's body text, which states whether the torch is on.
        return shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    // Presses the notification's button; the receiver's word to the service is delivered to it.
    private void press() throws Exception {
        // Sends the pending intent of the first action.
        shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent told = shadowOf(app).getNextStartedService();
        service.onStartCommand(told, 0, 2);
    }

    @Test
    public void notificationButtonTurnsTheTorchOnAndOff() throws Exception {
        assertEquals(AppService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Flashlight is off", text());
        press();
        assertEquals(FLASH_MODE_TORCH, TorchScreenTest.flashMode());
        assertEquals("Flashlight is on", text());
        // off again with the app in the background: the camera is let go
        settings.pause().stop();
        process.onAppBackground();
        press();
        // null means no camera is held, whereas the foreground test below still finds the camera
        // with the flash off.
        assertNull(TorchScreenTest.flashMode());
        assertEquals("Flashlight is off", text());
    }

    @Test
    public void foregroundKeepsTheCameraAndSwitchingOffRemovesTheNotification() throws Exception {
        press();
        press();
        assertEquals(FLASH_MODE_OFF, TorchScreenTest.flashMode());
        settings.get().findViewById(ViewIds.notification_switch).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(AppService.ACTION_STOP, stop.getAction());
        // The stop intent is delivered by hand, after which the service must have left the
        // foreground and stopped itself.
        service.onStartCommand(stop, 0, 3);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
