/*
 * Drives the dots animation of a LoadingDialogFragment. Each run writes the next label into the
 * fragment's loadingText, advances the fragment's dotsState and reposts itself on the fragment's
 * handler, so all of its state lives on the fragment.
 */
package app.dialog;

import android.os.Handler;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDotsRunnable implements Runnable {
    public final LoadingDialogFragment owner;

    // Cycles the loading label through one, two and three dots every 300 ms.
    @Override
    public void run() {
        // Step 1 shows one dot, step 2 two dots and step 3 three dots, then it wraps to 1. Any
        // other value changes no text, but the runnable still reposts.
        if (this.owner.dotsState == 1) {
            TextView textView = this.owner.loadingText;
            // onCreateView sets the label before the first post; if it is null here, the run
            // throws.
            if (textView == null) {
                Intrinsics.throwNpe();
            }
            textView.setText("Loading.");
            this.owner.dotsState = 2;
        } else if (this.owner.dotsState == 2) {
            TextView textView2 = this.owner.loadingText;
            if (textView2 == null) {
                Intrinsics.throwNpe();
            }
            textView2.setText("Loading..");
            this.owner.dotsState = 3;
        } else if (this.owner.dotsState == 3) {
            TextView textView3 = this.owner.loadingText;
            if (textView3 == null) {
                Intrinsics.throwNpe();
            }
            textView3.setText("Loading...");
            this.owner.dotsState = 1;
        }
        Handler handler = this.owner.handler;
        if (handler == null) {
            Intrinsics.throwNpe();
        }
        // Reposts itself until the dialog's onDestroyView removes the callback.
        handler.postDelayed(this, 300);
    }

    public LoadingDotsRunnable(LoadingDialogFragment loadingDialogFragment) {
        this.owner = loadingDialogFragment;
    }
}
