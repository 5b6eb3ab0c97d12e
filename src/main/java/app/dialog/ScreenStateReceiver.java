package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public ScreenEventListener listener;

    public ScreenStateReceiver(ScreenEventListener screenEventListener) {
        Intrinsics.checkParameterIsNotNull(screenEventListener, "listener");
        this.listener = screenEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.SCREEN_OFF")) {
            ScreenEventListener screenEventListener = this.listener;
            if (screenEventListener == null) {
                Intrinsics.throwNpe();
            }
            screenEventListener.onScreenOff();
        } else if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.SCREEN_ON")) {
        } else {
            if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.BATTERY_CHANGED")) {
                // Battery level as a percentage of the reported scale.
                int intExtra = intent.getIntExtra("level", -1) * 100 / intent.getIntExtra("scale", -1);
                ScreenEventListener screenEventListener2 = this.listener;
                if (screenEventListener2 == null) {
                    Intrinsics.throwNpe();
                }
                screenEventListener2.onBatteryChanged((float) intExtra);
            }
        }
    }
}
