/*
 * Feeds a horizontal picker RecyclerView with text labels that repeat without end. The reported
 * count is Integer.MAX_VALUE, and each position is mapped back into the items list by remainder.
 * Each row is inflated once with a shared click listener, and binding resets its label text and
 * colors. A tap looks up the row's adapter position at click time and scrolls the activity's
 * picker smoothly to it, but only once a selectionListener has been set.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lighter.effects.LighterEffects;

import com.raltanor.flashlight.free.touch.light.R;
import com.raltanor.flashlight.free.touch.light.TorchActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PickerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final View.OnClickListener itemClickListener;
    /**
     * Labels cycled through by position. It must hold at least one entry before any row is bound,
     * because an empty list makes the remainder a division by zero, which throws
     * ArithmeticException.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public boolean initialized;
    /**
     * Stays null until a caller assigns it, and while it is null, taps on rows do nothing.
     */
    public PickerListener selectionListener;
    public Context context;
    public boolean soundEnabled;
    public boolean hapticEnabled;

    // Effectively endless; positions wrap around the item list
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layoutId = R.layout.layout_slider_item;
            boolean attachToRoot = false;
            // attachToRoot is false because the RecyclerView attaches the row itself; passing the
            // parent still gives the row its layout params.
            View view = inflater.inflate(layoutId, (ViewGroup) parent, attachToRoot);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ider_item, parent, false)");
            // One listener serves every row, since it reads the position from the tapped view
            // rather than capturing it here.
            view.setOnClickListener(this.itemClickListener);
            return (RecyclerView.ViewHolder) (new PickerViewHolder(view));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        } else {
            PickerViewHolder pickerViewHolder = (PickerViewHolder) holder;
            TextView labelView = pickerViewHolder.getLabel();
            if (labelView != null) {
                // With three items, position 7 shows items.get(7 % 3), the second label, so
                // scrolling forward keeps repeating the list.
                labelView.setText((CharSequence) this.items.get(position % this.items.size()));
            }

            ImageView image = pickerViewHolder.icon;
            if (image == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Rows are recycled, so each bind clears the icon tint and sets the label back to the
            // same grey.
            image.setColorFilter(Color.TRANSPARENT);
            TextView label = pickerViewHolder.getLabel();
            if (label == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            int textColor = Color.parseColor("#878787");
            label.setTextColor(textColor);

            // initialized is set true in the constructor and never cleared, so this sound and
            // vibration branch does not run.
            if (!this.initialized) {
                if (this.soundEnabled) {
                    LighterEffects.Companion effects = LighterEffects.companion;
                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    effects.playSpinnerSound(context);
                }

                if (this.hapticEnabled) {
                    LighterEffects.companion.vibrate();
                }

            }
        }
    }

    public PickerAdapter(Context context, boolean soundEnabled, boolean hapticEnabled) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            this.initialized = true;
            this.context = context;
            this.soundEnabled = soundEnabled;
            this.hapticEnabled = hapticEnabled;
            this.itemClickListener = (new View.OnClickListener() {
                public void onClick(View view) {
                    if (view != null) {
                        PickerListener listener = selectionListener;
                        // The listener is cast to TorchActivity.PickerSelectionListener to reach
                        // its activity; any other PickerListener implementation makes this cast
                        // throw ClassCastException.
                        if (listener != null) {
                            // Scroll the picker to the tapped item
                            TorchActivity.PickerSelectionListener selection = (TorchActivity.PickerSelectionListener) listener;
                            ((RecyclerView) selection.activity.findCachedViewById(ViewIds.rv_horizontal_picker)).smoothScrollToPosition(((RecyclerView) selection.activity.findCachedViewById(ViewIds.rv_horizontal_picker)).getChildAdapterPosition(view));
                        }

                    }
                }
            });
        }
    }

    /**
     * Declares no methods; the click handler depends only on the concrete TorchActivity type
     * behind it.
     */
    public interface PickerListener {
    }
}
