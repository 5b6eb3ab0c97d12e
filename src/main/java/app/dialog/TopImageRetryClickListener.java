/*
 * Handles a tap on the retry controls of a list row whose primary load failed. It hides the row's
 * retry icon, label and overlay, shows its spinner, and asks the adapter held by the
 * PrimaryLoadCallback to rebind the row at that callback's position.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TopImageRetryClickListener implements View.OnClickListener {
    public final LighterSelecterAdapter.PrimaryLoadCallback holder;

    @Override
    public final void onClick(View view) {

        ImageView imageView = this.holder.viewHolder.getRetry();

        // A null view from the holder throws here with the given name, and the views after it are
        // left unchanged.
        Intrinsics.checkExpressionValueIsNotNull(imageView, "lighterSelecterViewHolder.retry");
        imageView.setVisibility(View.INVISIBLE);

        TextView textView = this.holder.viewHolder.getRetryText();

        Intrinsics.checkExpressionValueIsNotNull(textView, "lighterSelecterViewHolder.retry_text");
        textView.setVisibility(View.INVISIBLE);

        View view2 = this.holder.viewHolder.getRetryView();

        Intrinsics.checkExpressionValueIsNotNull(view2, "lighterSelecterViewHolder.retry_view");
        view2.setVisibility(View.INVISIBLE);

        ProgressBar progressBar = this.holder.viewHolder.getLighterLoadingProgress();

        Intrinsics.checkExpressionValueIsNotNull(progressBar, "lighterSelecterViewHolder.lighter_loading_progress");
        // The spinner is made visible directly on the holder before the adapter is notified.
        progressBar.setVisibility(View.VISIBLE);

        // notifyItemChanged schedules a rebind of that one row only.
        this.holder.adapter.notifyItemChanged(this.holder.position);
    }

    public TopImageRetryClickListener(LighterSelecterAdapter.PrimaryLoadCallback cVar) {
        this.holder = cVar;
    }
}
