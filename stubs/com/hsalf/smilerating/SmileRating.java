// Stand-in for the SmileRating library's SmileRating: a row of five tappable smiley labels, 0
// (worst) to 4 (best). A tap marks that smiley chosen and reports onSmileySelected(i, false).
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows plain text labels where the library draws animated smiley faces.
 */
public class SmileRating extends LinearLayout {
    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private final TextView[] smileys = new TextView[LABELS.length];
    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            final int smiley = i;
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setClickable(true);
            label.setOnClickListener(v -> select(smiley));
            smileys[i] = label;
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        for (TextView smiley : smileys) {
            smiley.setTypeface(typeface);
        }
    }

    private void select(int smiley) {
        selected = smiley;
        showSelection();
        if (listener != null) {
            // Always passes false, even when the chosen smiley is tapped again, where the library
            // passes true.
            listener.onSmileySelected(smiley, false);
        }
    }

    /** The chosen smiley stands out; the others are dimmed once one is chosen. */
    private void showSelection() {
        for (int i = 0; i < smileys.length; i++) {
            smileys[i].setSelected(i == selected);
            smileys[i].setAlpha(selected < 0 || i == selected ? 1f : 0.4f);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
