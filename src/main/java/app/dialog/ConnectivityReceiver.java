/*
 * Watches connectivity broadcasts and posts a ToggleState event carrying the new state on the
 * default EventBus, but only when the result differs from the last one seen.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dialog.effects.ConnectivityChecker;
import app.lighter.ui.state.ToggleState;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Starts true, so a first broadcast that finds the device connected posts nothing, while one
     * that finds it offline posts ToggleState(false).
     */
    public boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        boolean isConnected = ConnectivityChecker.INSTANCE.isConnected(context);
        // Only changes in connectivity are posted.
        if (this.connected != isConnected) {
            this.connected = isConnected;
            EventBus.getDefault().post(new ToggleState(isConnected));
        }
    }
}
