/*
 * Handles a retry tap on the sensor screen's lighter area. It hides the retry icon, label and
 * overlay, which it finds through the activity's findCachedView by ViewIds constants, shows the
 * loading spinner, and calls loadLighterImages on the activity again. The activity comes from the
 * SecondaryLoadCallback passed to the constructor.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltanor.flashlight.free.touch.light.OnSensorLightActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler for the secondary load on the sensor screen. Its behaviour matches
 * SensorTopImageRetryClickListener.
 */
public final class SensorBottomImageRetryClickListener implements View.OnClickListener {

    public final OnSensorLightActivity.SecondaryLoadCallback holder;


    @Override
    public final void onClick(
            View v)
    {

        // Each lookup is cast to the widget type it is expected to be. An id mapped to another
        // view type throws ClassCastException, and a null result fails the check below.
        ImageView lighterView =
                (ImageView) this.holder.activity.findCachedView(ViewIds.retry_lighter);

        Intrinsics.checkExpressionValueIsNotNull(
                lighterView, "retry_lighter");
        lighterView.setVisibility(
                View.INVISIBLE);

        TextView lighterText =
                (TextView) this.holder.activity.findCachedView(ViewIds.retry_text_lighter);

        Intrinsics.checkExpressionValueIsNotNull(
                lighterText, "retry_text_lighter");
        lighterText.setVisibility(
                View.INVISIBLE);

        View view3 =
                this.holder.activity.findCachedView(ViewIds.retry_view_lighter);

        Intrinsics.checkExpressionValueIsNotNull(
                view3, "retry_view_lighter");
        view3.setVisibility(
                View.INVISIBLE);

        ProgressBar progressBar =
                (ProgressBar) this.holder.activity.findCachedView(ViewIds.lighter_loading_progress);

        Intrinsics.checkExpressionValueIsNotNull(
                progressBar, "lighter_loading_progress");
        progressBar.setVisibility(
                View.VISIBLE);

        // The reload starts only after the retry views are hidden and the spinner is visible.
        this.holder.activity.loadLighterImages();
    }

    /**
     * Only the callback's activity is used by this handler.
     */
    public SensorBottomImageRetryClickListener(
            OnSensorLightActivity.SecondaryLoadCallback viewHolder)
    {
        this.holder = viewHolder;
    }
}
