package com.raltanor.flashlight.free.touch.light;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.dialog.StartForegroundRunnable;
import app.dialog.FlashlightController;

/**
 * The torch notification. "test.action.start" puts it up (StartForegroundRunnable takes the service
 * to the foreground with it), "test.action.stop" takes it down and stops the service, and the extra
 * "value" ("on" or "off") redraws it with the torch's new state. Its button broadcasts to
 * NotificationTorchOnOffReceiver, which toggles the torch and sends the new state back here.
 */
public final class AppService extends Service {
    public static final String ACTION_START = "test.action.start";
    public static final String ACTION_STOP = "test.action.stop";
    /**
     * Every startForeground call uses this id, so each call replaces the one notification rather
     * than adding another.
     */
    public static final int NOTIFICATION_ID = 8466503;
    private static final String CHANNEL_ID = "flashlight_channel";

    public final String tag = "AppService";
    /**
     * 10 once the notification is up (set by StartForegroundRunnable), 0 when stopped.
     */
    public int serviceState = 0;

    /**
     * The main looper runs StartForegroundRunnable on the main thread, whichever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean torchOn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts from the controller's state. A "value" extra may override it later.
        torchOn = FlashlightController.Companion.isTorchOn();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // There is no action to act on without an intent.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_STOP.equals(action)) {
            // Drops a StartForegroundRunnable that is still pending, so it cannot put the
            // notification back after the stop.
            handler.removeCallbacksAndMessages(null);
            serviceState = 0;
            // true also removes the notification.
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        String value = intent.getStringExtra("value");
        if (ACTION_START.equals(action)) {
            torchOn = FlashlightController.Companion.isTorchOn();
            // Posted rather than run now. serviceState becomes 10 only when the runnable runs.
            handler.post(new StartForegroundRunnable(this));
        } else if (value != null) {
            // Started with startForegroundService by the receiver, so it must be in the
            // foreground at once; startForeground with the same id redraws the notification.
            torchOn = "on".equals(value);
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        return START_NOT_STICKY;
    }

    public Notification buildNotification() {
        // Channels exist from API 26. Creating one again with the same id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Flashlight",
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Intent toggle = new Intent(this, NotificationTorchOnOffReceiver.class);
        // Request code 0 and the same intent give one PendingIntent, shared by every build. The
        // mutability flag is required from API 31.
        PendingIntent toggleIntent = PendingIntent.getBroadcast(this, 0, toggle,
                PendingIntent.FLAG_IMMUTABLE);
        // The icon and labels follow torchOn, the last state reported to the service, not the
        // controller.
        int icon = torchOn ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off;
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle("Flashlight")
                .setContentText(torchOn ? "Flashlight is on" : "Flashlight is off")
                .addAction(icon, torchOn ? "Turn off" : "Turn on", toggleIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    @Override
    public void onDestroy() {
        // Removes any pending start runnable, so it never runs against a destroyed service.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, never bound.
        return null;
    }
}
