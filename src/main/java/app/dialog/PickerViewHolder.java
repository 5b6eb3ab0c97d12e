/*
 * Holds one picker row's label TextView and icon ImageView, looked up by id once when the holder
 * is built so that each bind reuses them.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltanor.flashlight.free.touch.light.R;

import kotlin.jvm.internal.Intrinsics;

public final class PickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView label;
    public final ImageView icon;

    public PickerViewHolder(View itemView) {
        super(itemView);
        if (itemView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // If the layout lacks these ids, the fields stay null and binding then throws.
        label = (TextView) itemView.findViewById(R.id.tv_item);
        icon = (ImageView) itemView.findViewById(R.id.img2);
    }

    public TextView getLabel() {
        return this.label;
    }
}
