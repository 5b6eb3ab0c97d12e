/*
 * Handles a tap on the retry controls of one list row whose secondary load failed. It hides that
 * row's retry icon, retry label and retry overlay, shows the row's loading spinner, and then asks
 * the owning adapter to rebind the row. The SecondaryLoadCallback it holds supplies the view
 * holder, the adapter and the adapter position.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler for the secondary load. The steps match TopImageRetryClickListener but it holds a
 * SecondaryLoadCallback.
 */
public final class BottomImageRetryClickListener implements View.OnClickListener {
    public final LighterSelecterAdapter.SecondaryLoadCallback holder;

    @Override
    public final void onClick(
            View v)
    {

        ImageView imageView =
                this.holder.viewHolder.getRetry();

        // Each checkExpressionValueIsNotNull throws an exception naming the view if the holder
        // returns null, so a missing view stops the click before that view or any later one is
        // changed.
        Intrinsics.checkExpressionValueIsNotNull(
                imageView, "lighterSelecterViewHolder.retry");
        // INVISIBLE rather than GONE keeps the retry views' space in the layout while the spinner
        // is shown.
        imageView.setVisibility(
                View.INVISIBLE);

        TextView textView =
                this.holder.viewHolder.getRetryText();

        Intrinsics.checkExpressionValueIsNotNull(
                textView, "lighterSelecterViewHolder.retry_text");
        textView.setVisibility(
                View.INVISIBLE);

        View retryView =
                this.holder.viewHolder.getRetryView();

        Intrinsics.checkExpressionValueIsNotNull(
                retryView, "lighterSelecterViewHolder.retry_view");
        retryView.setVisibility(
                View.INVISIBLE);

        ProgressBar progressBar =
                this.holder.viewHolder.getLighterLoadingProgress();

        Intrinsics.checkExpressionValueIsNotNull(
                progressBar, "lighterSelecterViewHolder.lighter_loading_progress");
        progressBar.setVisibility(
                View.VISIBLE);

        // notifyItemChanged only schedules a rebind of the item at the stored position; the
        // visibility changes above take effect at once.
        this.holder.adapter.notifyItemChanged(this.holder.position);
    }

    /**
     * The callback is not null-checked here, so a null one fails only on the first click.
     */
    public BottomImageRetryClickListener(LighterSelecterAdapter.SecondaryLoadCallback viewHolder) {
        this.holder = viewHolder;
    }
}
