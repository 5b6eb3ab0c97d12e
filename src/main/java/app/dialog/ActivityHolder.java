/*
 * Wraps a TorchActivity in a final field so it can be passed wherever a CallbackHost.Callback is
 * expected.
 */
package app.dialog;

import com.raltanor.flashlight.free.touch.light.TorchActivity;

public final class ActivityHolder implements CallbackHost.Callback {
    public final TorchActivity activity;

    public ActivityHolder(TorchActivity activity) {
        this.activity = activity;
    }
}
