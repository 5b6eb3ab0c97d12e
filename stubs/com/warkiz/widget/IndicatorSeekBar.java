// Stand-in for the IndicatorSeekBar library's IndicatorSeekBar: an android SeekBar whose ticks are
// the labels given in android:entries, spread evenly from 0 to max. It snaps to the nearest tick
// and reports onSeeking with that tick's label, whether the user or setProgress moved it. The
// indicator text (setIndicatorTextFormat, "${TICK_TEXT}" and "${PROGRESS}" filled in) is shown by
// an enclosing IndicatorStayLayout.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The library's bar is a plain View that draws its own ticks from isb_ attributes; this one
 * extends SeekBar and reads android:entries.
 */
public class IndicatorSeekBar extends SeekBar {
    private final CharSequence[] tickTexts;
    private OnSeekChangeListener listener;
    private String indicatorTextFormat = "${PROGRESS}";
    private TextView indicatorView;
    /** Set while the bar is being moved onto a tick, with whether the move came from the user. */
    private boolean snapping;
    private boolean snapFromUser;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        tickTexts = entries != null ? entries : new CharSequence[0];
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int tick = tickIndex(progress);
                int tickProgress = tickProgress(tick, progress);
                if (!snapping && tickProgress != progress) {
                    snapping = true;
                    snapFromUser = fromUser;
                    try {
                        setProgress(tickProgress);
                    } finally {
                        snapping = false;
                    }
                    return;
                }
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                params.tickIndex = tick;
                params.tickText = tick >= 0 ? tickTexts[tick].toString() : null;
                params.fromUser = snapping ? snapFromUser : fromUser;
                updateIndicator();
                if (listener != null) {
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the bar to the tick nearest this progress. */
    public void setProgress(float progress) {
        // The library keeps a float progress; here the fraction is rounded away before snapping.
        setProgress(Math.round(progress));
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        updateIndicator();
    }

    /** The nearest tick to this progress, or -1 when there are no ticks. */
    private int tickIndex(int progress) {
        int count = tickTexts.length;
        if (count == 0) {
            return -1;
        }
        if (count == 1 || getMax() <= 0) {
            return 0;
        }
        int tick = Math.round(progress * (count - 1) / (float) getMax());
        return Math.max(0, Math.min(count - 1, tick));
    }

    /** The progress of this tick; the given progress itself when there is nothing to snap to. */
    private int tickProgress(int tick, int progress) {
        int count = tickTexts.length;
        if (tick < 0 || count < 2) {
            return progress;
        }
        return Math.round(tick * getMax() / (float) (count - 1));
    }

    /** Shown by IndicatorStayLayout above the bar. */
    void setIndicatorView(TextView view) {
        indicatorView = view;
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorView == null) {
            return;
        }
        int tick = tickIndex(getProgress());
        String tickText = tick >= 0 ? tickTexts[tick].toString() : "";
        indicatorView.setText(indicatorTextFormat
                .replace("${TICK_TEXT}", tickText)
                .replace("${PROGRESS}", String.valueOf(getProgress())));
    }
}
