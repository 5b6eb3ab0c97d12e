/*
 * Turns screen and battery broadcasts into ScreenEventListener calls. Screen-off calls
 * onScreenOff, a battery change calls onBatteryChanged with a percentage, and screen-on is
 * received but does nothing.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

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
        // areEqual accepts a null action, so an intent without an action matches no branch and is
        // ignored.
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
            ScreenEventListener screenEventListener = this.listener;
            if (screenEventListener == null) {
                Intrinsics.throwNpe();
            }
            screenEventListener.onScreenOff();
        } else if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
        } else {
            // Integer division truncates. Level 57 with scale 100 gives 5700/100 = 57, and level 7
            // with scale 15 gives 700/15 = 46. A missing level, which defaults to -1, with scale
            // 100 gives -1. The int is widened to float for the listener.
            if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                // Battery level as a percentage of the reported scale.
                int batteryPercent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                ScreenEventListener screenEventListener2 = this.listener;
                if (screenEventListener2 == null) {
                    Intrinsics.throwNpe();
                }
                screenEventListener2.onBatteryChanged(batteryPercent);
            }
        }
    }
}
