/*
 * Waits for an animation to finish and then makes the sensor screen's activity the touch listener
 * of its lighter wheel image. The cancel, repeat and start callbacks only check their argument.
 */
package app.dialog;

import android.animation.Animator;
import android.widget.ImageView;

import com.raltanor.flashlight.free.touch.light.OnSensorLightActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WheelAnimatorListener implements Animator.AnimatorListener {
    public final OnSensorLightActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    /**
     * Animator calls onAnimationEnd after a cancel as well, so a cancelled animation still hands
     * the wheel's touches to the activity.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        ((ImageView) this.activity.findCachedView(ViewIds.lighter_wheel)).setOnTouchListener(this.activity);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    /**
     * The activity is used both to find the wheel view and as its touch listener.
     */
    public WheelAnimatorListener(OnSensorLightActivity onSensorLightActivity) {
        this.activity = onSensorLightActivity;
    }
}
