/*
 * Handles a retry tap for the primary lighter load on the sensor screen. It hides the retry icon,
 * label and overlay, shows the loading spinner, and calls loadLighterImages again, all on the
 * activity taken from the PrimaryLoadCallback passed in at construction.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltanor.flashlight.free.touch.light.OnSensorLightActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SensorTopImageRetryClickListener implements View.OnClickListener {

    public final OnSensorLightActivity.PrimaryLoadCallback holder;

    @Override
    public final void onClick(View view) {

        // The view is cast to ImageView before the null check, so a view of the wrong type throws
        // ClassCastException first.
        ImageView imageView = (ImageView) holder.activity.findCachedView(ViewIds.retry_lighter);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "retry_lighter");
        imageView.setVisibility(View.INVISIBLE);


        TextView textView = (TextView) holder.activity.findCachedView(ViewIds.retry_text_lighter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "retry_text_lighter");
        textView.setVisibility(View.INVISIBLE);


        View view2 = holder.activity.findCachedView(ViewIds.retry_view_lighter);
        Intrinsics.checkExpressionValueIsNotNull(view2, "retry_view_lighter");
        // The retry views go INVISIBLE rather than GONE, so they keep their layout space while the
        // spinner shows.
        view2.setVisibility(View.INVISIBLE);


        ProgressBar progressBar = (ProgressBar) holder.activity.findCachedView(ViewIds.lighter_loading_progress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "lighter_loading_progress");
        progressBar.setVisibility(View.VISIBLE);


        // This is the same reload call the secondary retry handler on this screen makes.
        holder.activity.loadLighterImages();
    }

    public SensorTopImageRetryClickListener(
            OnSensorLightActivity.PrimaryLoadCallback viewHolder)
    {
        this.holder = viewHolder;
    }
}
