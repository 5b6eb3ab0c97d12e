// Stand-in for the IndicatorSeekBar library's IndicatorStayLayout: a vertical LinearLayout that
// keeps the indicator of each IndicatorSeekBar in it always showing, as a label above the bar.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the IndicatorSeekBar children first, then inserts a centred, full-width TextView above
 * each one and hands it to that bar for its indicator text.
 */
public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<IndicatorSeekBar> bars = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IndicatorSeekBar) {
                bars.add((IndicatorSeekBar) child);
            }
        }
        for (IndicatorSeekBar bar : bars) {
            TextView indicator = new TextView(getContext());
            indicator.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(indicator, indexOfChild(bar), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            bar.setIndicatorView(indicator);
        }
    }
}
